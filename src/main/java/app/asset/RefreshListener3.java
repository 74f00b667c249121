package app.asset;

/**
 * Passes a change of the editor's metadata on to the editor's status listeners.
 */
class RefreshListener3 implements Action2 {

	final CollectionEditor editor;

	RefreshListener3(CollectionEditor editor) {
		this.editor = editor;
	}

	@Override
	public void apply() {
		editor.listeners.refresh();
	}
}
