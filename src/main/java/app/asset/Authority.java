package app.asset;

/**
 * Who authenticates the users of a domain: a protocol and a name.
 */
public interface Authority {

	/** The protocol, never null. */
	String getProtocol();

	/** The name of the authority. */
	String getValue();

	static boolean isNone(Authority authority) {
		return authority == null;
	}
}
