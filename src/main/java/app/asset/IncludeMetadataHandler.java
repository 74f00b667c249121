/*
 * Adds the transform field to the form while "Include metadata" is checked and removes it
 * otherwise. It then fires the panel's listeners so its status is read again.
 */
package app.asset;

class IncludeMetadataHandler implements Action2 {
	final AssetDownloadPanel panel;
	
	IncludeMetadataHandler(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public void apply() {
		boolean includeMetadata = (boolean) panel.includeMetadataProperty.getValueOr(false);
		if (includeMetadata) {
			panel.form.addField(panel.transformProperty);
		} else {
			panel.form.removeField(panel.transformProperty);
		}
		panel.actionSupport.fire(null);
	}
}
