package app.asset;

/**
 * Selects the assets a download takes.
 */
public interface AssetFilter {
}
