package arc.mf.model.asset;

import java.util.Locale;

/**
 * The state of an asset's content. A state moving to another is the constant of both names
 * (for example "copying" to "online" is COPYING_ONLINE).
 */
public enum ContentState {
	ONLINE, ONLINE_AND_OFFLINE, OFFLINE, REMOTE, COPYING_ONLINE, INVALID, MISSING, UNREACHABLE;

	/**
	 * The constant of the state the server names ("online", "online-and-offline", ...), and of
	 * the state it moves to, if any.
	 */
	public static ContentState status(String state, String to) {
		String name = to == null ? state : state + "_" + to;
		return valueOf(name.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]+", "_"));
	}
}
