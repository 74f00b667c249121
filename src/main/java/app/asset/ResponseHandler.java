package app.asset;

/**
 * Hears the reply of a service call, or null where it failed. The base does nothing with it.
 */
public class ResponseHandler implements BooleanResponder {

	@Override
	public void responded(Object response) {
	}
}
