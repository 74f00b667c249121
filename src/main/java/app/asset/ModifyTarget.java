package app.asset;

/**
 * The view an asset was opened for modification from.
 */
public interface ModifyTarget {

	/**
	 * Whether the asset can be modified against it.
	 */
	boolean isModifiable();
}
