package app.asset;

/**
 * The view an asset was opened for modification from.
 */
public interface ModifyTarget {
}
