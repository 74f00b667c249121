package app.asset;

/**
 * Relocks the session with the given id for the given timeout. The reply is not read, so
 * parseResult always yields true.
 */
public class SessionRelock extends AbstractCommandService {
	private ServerRef session;
	private long sessionId;
	private int timeout;

	public SessionRelock(ServerRef session, long sessionId, int timeout) {
		this.session = session;
		this.sessionId = sessionId;
		this.timeout= timeout;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		args.addLong("id", sessionId);
		args.addInt("timeout", timeout);
	}

	@Override
	protected String getServiceName() {
		return "asset.session.relock";
	}
}
