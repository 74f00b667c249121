package app.asset;

/**
 * Told when a watched share changed on the server.
 */
public interface ShareCallback {

	void onChanged(Shareable share);
}
