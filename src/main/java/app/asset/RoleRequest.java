package app.asset;

import arc.mf.model.authorization.Role;

/**
 * Asks the server whether a role exists, by its id; the result is a Boolean.
 */
public class RoleRequest extends AbstractCommandService {

	private final Role role;

	public RoleRequest(Role role) {
		this.role = role;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		args.add("role", role.getId());
	}

	@Override
	protected Boolean parseResult(Response r) {
		return r.booleanValue("exists");
	}

	@Override
	protected String getServiceName() {
		return "authorization.role.exists";
	}
}
