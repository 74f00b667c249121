/*
 * Error handler that claims only server exceptions reporting a missing namespace, returning true
 * for those and false for every other error.
 */
package app.asset;

import arc.mf.client.ServerClient;

class NamespaceNotFoundFilter implements ErrorHandler {

	final BrowserNode owner;

	NamespaceNotFoundFilter(BrowserNode owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleError(String method, String arguments, String value, int code,
		Throwable e) {

		if (ServerClient.isServerException(e, "arc.mf.modules.asset.Namespace$ExNotFound")) {
			return true;
		}

		return false;
	}
}
