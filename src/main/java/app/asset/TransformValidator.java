package app.asset;

class TransformValidator implements Action2 {
	final AssetDownloadPanel panel;
	
	TransformValidator(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public void apply() {
		// An empty choice is marked with an error message before listeners are notified.
		if (Strings.isEmpty((String) panel.transformProperty.getValue())) {
			panel.transformProperty.setError ( "No transformation selected" );
		}
		panel.actionSupport.fire(null);
	}
}
