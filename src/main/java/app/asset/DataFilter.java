package app.asset;

/**
 * Restricts the items a data loader loads.
 */
public interface DataFilter {
}
