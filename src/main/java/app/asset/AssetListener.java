package app.asset;

/**
 * Told how the writing of one asset ended.
 */
public interface AssetListener {

	/**
	 * The asset was created.
	 */
	void close();

	void onChanged();

	void onUnchanged();

	/**
	 * The content to send is empty.
	 */
	void onEmpty();
}
