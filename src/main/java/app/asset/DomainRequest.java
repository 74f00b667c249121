package app.asset;

import arc.mf.model.authentication.Domain;

/**
 * Asks the server whether a domain exists; the result is a Boolean.
 */
public class DomainRequest extends AbstractCommandService {

	private final Domain domain;

	public DomainRequest(Domain domain) {
		this.domain = domain;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		domain.describe(args);
	}

	@Override
	protected Boolean parseResult(Response r) {
		return r.booleanValue("exists");
	}

	@Override
	protected String getServiceName() {
		return AuthServices.DOMAIN_EXISTS.getName();
	}
}
