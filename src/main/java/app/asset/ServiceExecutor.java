package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one service off the calling thread and hands its reply, with the output content where one
 * is set, to a resolver. A failed call is logged and reaches no resolver.
 */
public class ServiceExecutor {

	private final String service;
	private ServiceOutput output;

	ServiceExecutor(String service) {
		this.service = service;
	}

	public void setOutput(ServiceOutput output) {
		this.output = output;
	}

	public void execute(SyncOptions args, Resolver resolver) {
		ServiceOutput out = output;
		ThreadPool.execute(() -> {
			try {
				Response response = ServerRegistry.connection().call(service, args.toString(), out);
				List outputs = new ArrayList();
				if (out != null) {
					outputs.add(out);
				}
				resolver.resolve(response, outputs);
			} catch (Throwable t) {
				Errors.report(t);
			}
		});
	}
}
