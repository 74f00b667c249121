/*
 * Callback run once an asset identity resolves to its collection: it builds the panel's form,
 * records the collection as the download source, adds a "remove parent hierarchy" option
 * defaulting to true, then starts the size and count queries.
 */
package app.asset;

import arc.mf.dtype.BooleanType;

class AssetDownloadInitializer implements Callback {
	final AssetDownloadPanel panel;
	
	AssetDownloadInitializer(AssetDownloadPanel panel) {
		this.panel =panel;
	}

	public void initialize(Asset collection) {
		// Must run first, because the panel constructor taking an identity never calls initForm,
		// so form is null until here.
		panel.initForm();
		panel.sourceCollection = collection;
		panel.removeParentProperty = new FormField(
				"Remove parent hierarchy", BooleanType.DEFAULT,
				"Do not reproduce the parent hierarchy.", 0, 1
		);
		panel.removeParentProperty.setValue(true);
		panel.form.addField(panel.removeParentProperty);
		panel.calculateCollection(collection);
	}

	@Override
	public void call(Object result) {
		initialize((Asset) result);
	}		
}
