/*
 * Lets observers of the download panel ask whether it is ready and why not, and subscribe to its
 * change events. isReady reflects form validity, while getStatus checks in order: still
 * calculating, nothing to download, transform choice, then directory.
 */
package app.asset;

class DownloadActionSource implements Observable{
	final AssetDownloadPanel panel;

	DownloadActionSource(AssetDownloadPanel panel){
		this.panel = panel;
	}

	@Override
	public boolean isReady() {
		return this.panel.form.getValidity().isValid();
	}

	@Override
	public void addListener(Action2 action) {
		 this.panel.actionSupport.addListener(action);
	 }

	@Override
	public void removeListener(Action2 action) {
		this.panel.actionSupport.removeListener(action);
	}

	@Override
	public StatusResult getStatus() {
		if (this.panel.calculating ) {
			// Nothing can be downloaded until the size and count
			// calculations complete.
			return new MessageValidation ("Calculating space.");
		}
		if (this.panel.nothingToDownload) {
			return new MessageValidation ("Nothing to download.");
		}
		// An unset checkbox counts as false. The transform is only checked when metadata is
		// included, which is also the only time its field is in the form.
		if ( (boolean) this.panel.includeMetadataProperty.getValueOr(false)) {
			if (!this.panel.transformProperty.getValidation().isOk()) {
				return this.panel.transformProperty.getValidation();
			}
		}
		return this.panel.directoryProperty.getValidation();
	}
}
