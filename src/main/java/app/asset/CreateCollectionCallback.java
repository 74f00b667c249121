package app.asset;

import java.util.List;

/**
 * Tells the dialog that the collection was created or updated, which closes it.
 */
class CreateCollectionCallback implements Resolver {

	final CollectionEditor editor;
	final BooleanCallback callback;

	CreateCollectionCallback(CollectionEditor editor, BooleanCallback callback) {
		this.editor = editor;
		this.callback = callback;
	}

	@Override
	public Void resolve(Response response, List outputs) {
		callback.onResult(true);
		return null;
	}
}
