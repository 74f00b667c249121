package app.asset;

/**
 * Selects metadata of a provider.
 */
public enum MetaDataKey {
	DEFAULT;

	public boolean matches(MetaDataKey key) {
		return this == key;
	}
}
