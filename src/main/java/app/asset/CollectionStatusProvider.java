package app.asset;

/**
 * The editor's status: ready, and fine unless its metadata holds an invalid value. Its
 * listeners hear of each change of the metadata.
 */
class CollectionStatusProvider implements Observable {

	final CollectionEditor editor;

	CollectionStatusProvider(CollectionEditor editor) {
		this.editor = editor;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void addListener(Action2 listener) {
		editor.listeners.addListener(listener);
	}

	@Override
	public void removeListener(Action2 listener) {
		editor.listeners.removeListener(listener);
	}

	@Override
	public StatusResult getStatus() {
		return editor.metaEditor == null || !editor.metaEditor.hasInvalidMeta() ? StatusResults.OK : new StatusResult(false, null);
	}
}
