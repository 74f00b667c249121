package app.asset;

/**
 * Marker interface.
 */
public interface MetadataAware {
}
