package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

/**
 * Runs one service off the JavaFX thread (on the calling thread when that is already another one,
 * so a call made while a reply is parsed is done before the parse returns) and hands its reply,
 * with the output content where one is set, to a resolver. A failed call is logged and reaches no
 * resolver.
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
		Runnable call = () -> {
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
		};
		if (Platform.isFxApplicationThread()) {
			ThreadPool.execute(call);
		} else {
			call.run();
		}
	}
}
