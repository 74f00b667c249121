package app.asset;

import java.util.List;

/**
 * Turns the reply of a service call into its result. The list holds the output contents of the
 * call, if any.
 */
public interface Resolver {

	Object resolve(Response response, List outputs) throws Throwable;
}
