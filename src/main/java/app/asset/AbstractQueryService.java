package app.asset;

/**
 * A service call that describes one object on the server. It runs as AbstractCommandService runs.
 */
public abstract class AbstractQueryService {

	private volatile boolean cancelled;
	private volatile Object accessLink;
	private volatile boolean dirty;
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
			dirty = false;
			callback.call(value);
		});
	}

	/**
	 * Describes the object off the JavaFX thread: the callback gets what came back; where the call
	 * failed, the error handler hears of it first and, unless it handles it, the callback gets null.
	 */
	public void resolve(Callback callback, ErrorHandler errorHandler) {
		ThreadPool.execute(() -> {
			Object value;
			try {
				ServerRequest args = new ServerRequest();
				addArgs(args);
				value = parseResult(ServerRegistry.connection().execute(getServiceName(), args.build()));
			} catch (Throwable t) {
				if (errorHandler.handleError(null, getServiceName(), null, 0, t)) {
					return;
				}
				value = null;
			}
			accessLink = value;
			dirty = false;
			callback.call(value);
		});
	}

	/**
	 * Describes the object and hands what came back to the callback, unless the watch was closed
	 * first.
	 */
	public Subscription watch(Callback callback) {
		boolean[] closed = new boolean[1];
		resolve(value -> {
			if (!closed[0]) {
				callback.call(value);
			}
		});
		return () -> closed[0] = true;
	}

	/**
	 * Whether a describe has answered since the object was last marked dirty.
	 */
	public boolean isReady() {
		return accessLink != null && !dirty;
	}

	/**
	 * The object changed on the server: what the last describe gave is out of date.
	 */
	public void markDirty() {
		dirty = true;
	}

	/**
	 * Runs tasks on the object: each describes it afresh, then runs with what came back as the
	 * result of the step before.
	 */
	public TaskExecutor getProvider() {
		return new TaskExecutor() {
			@Override
			public SearchResultFuture submit(AbstractTask task) {
				resolve(link -> task.start(link));
				return task.future;
			}
		};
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
