/*
 * MetadataAware holder that only stores an AssetIdentity model.
 */
package app.asset;

public class ModelHolder implements MetadataAware {
    private AssetIdentity model;

    public ModelHolder(final AssetIdentity model) {
        this.model = model;
    }
}
