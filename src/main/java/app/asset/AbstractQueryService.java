package app.asset;

/**
 * A service call that describes one object on the server. It runs as AbstractCommandService runs.
 */
public abstract class AbstractQueryService {

	private volatile boolean cancelled;
	private volatile Object accessLink;
	private BooleanResponder listener;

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

	/**
	 * The listener that execute() tells.
	 */
	public void setListener(BooleanResponder listener) {
		this.listener = listener;
	}

	public void execute() {
		execute(listener);
	}

	/**
	 * Describes the object and hands what came back (null where the call failed) to the callback,
	 * keeping it for getAccessLink.
	 */
	public void resolve(Callback callback) {
		execute(value -> {
			accessLink = value;
			callback.call(value);
		});
	}

	/**
	 * What the last resolve gave, or null before one has answered.
	 */
	public Object getAccessLink() {
		return accessLink;
	}

	/**
	 * The server that describes the object: null, the one server the client knows.
	 */
	public ServerRef getServer() {
		return null;
	}

	public void cancel() {
		cancelled = true;
	}
}
