package arc.mf.model.asset.access;

/**
 * What an access control entry grants access to: the namespace itself, its assets, or their
 * content. On the wire a category is its lower-case name with '-' for '_'.
 */
public enum AccessControlListCategory {

	NAMESPACE, ASSET, ASSET_CONTENT
}
