package app.asset;

/**
 * The entries that every menu may hold.
 */
public class MenuEntries {

	public static final MenuEntry SEPARATOR = MenuSeparator.INSTANCE;
}
