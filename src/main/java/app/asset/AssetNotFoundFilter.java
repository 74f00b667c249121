/*
 * Error handler that claims only server exceptions reporting a missing asset, returning true for
 * those and false for every other error.
 */
package app.asset;

import arc.mf.client.ServerClient;

class AssetNotFoundFilter implements ErrorHandler {

	final BrowserNode owner;

	AssetNotFoundFilter(BrowserNode owner) {

		this.owner = owner;
	}

	@Override
	public boolean handleError(String method, String arguments, String value, int code,
		Throwable e) {

		if (ServerClient.isServerException(e, "arc.mf.modules.asset.Asset$ExNotFound")) {
			return true;
		}
		return false;
	}

}
