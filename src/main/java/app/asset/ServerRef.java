package app.asset;

/**
 * The server that a call goes to. The client talks to the one server that ServerRegistry connects
 * to, so a null reference stands for it.
 */
public class ServerRef {

	/**
	 * The client knows one server, so the name (null in every caller) picks none.
	 */
	public ServerRef(String name) {
	}
}
