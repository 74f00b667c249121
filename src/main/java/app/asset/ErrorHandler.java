/*
 * Receives a failed call's server, service, user, code and cause.
 */
package app.asset;

public interface ErrorHandler {

	public boolean handleError(String server, String service, String user, int error_code, Throwable t);
}
