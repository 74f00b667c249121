package app.asset;

/**
 * A service call that describes one object on the server. It runs as AbstractCommandService runs.
 */
public abstract class AbstractQueryService {

	private volatile boolean cancelled;

	protected abstract void addArgs(ServerRequest args);

	protected abstract Object parseResult(Response r) throws Exception;

	protected abstract String getServiceName();

	/**
	 * The kind of object that the service describes.
	 */
	public abstract String getTypeLabel();

	/**
	 * The name of the object that the service describes.
	 */
	public abstract String getLabel();

	public void execute(BooleanResponder responder) {
		ServerRequest args = new ServerRequest();
		addArgs(args);
		AbstractCommandService.run(getServiceName(), args, this::parseResult, responder, () -> cancelled);
	}

	public void cancel() {
		cancelled = true;
	}
}
