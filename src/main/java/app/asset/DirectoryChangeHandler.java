/*
 * Fires the panel's action listeners whenever the download directory field changes.
 */
package app.asset;

class DirectoryChangeHandler implements Action2 {
	final AssetDownloadPanel panel;
	
	DirectoryChangeHandler(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public void apply() {
		panel.actionSupport.fire(null);
	}
}
