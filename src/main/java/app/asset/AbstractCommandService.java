package app.asset;

/**
 * A service call that a subclass describes: its name, its arguments and how its reply is read.
 * execute runs it off the calling thread and hands the result to the responder once, or null
 * where the call failed. A cancelled call hands on nothing.
 */
public abstract class AbstractCommandService {

	interface Parser {
		Object parse(Response r) throws Exception;
	}

	private volatile boolean cancelled;

	protected abstract void addArgs(ServiceArgsBuilder args);

	protected abstract Object parseResult(Response r) throws Exception;

	protected abstract String getServiceName();

	public void execute(BooleanResponder responder) {
		ServiceArgsBuilder args = new ServiceArgsBuilder();
		addArgs(args);
		run(getServiceName(), args, this::parseResult, responder, this::isCancelled);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	static void run(String service, ServerRequest args, Parser parser, BooleanResponder responder,
			java.util.function.BooleanSupplier cancelled) {
		ThreadPool.execute(() -> {
			Object result = null;
			try {
				result = parser.parse(ServerRegistry.connection().execute(service, args.build()));
			} catch (Throwable t) {
				System.err.println("Service " + service + " failed: " + t);
			}
			if (!cancelled.getAsBoolean() && responder != null) {
				responder.responded(result);
			}
		});
	}
}
