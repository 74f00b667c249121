/*
 * First step after the parent collection resolves for sub-collection creation: it records the
 * parent on the dialog, then either creates at once or resolves the namespace.
 */
package app.asset;

class CollectionResponseHandler implements Callback {

	final CreateSubCollectionDialog owner;
	final Continuation callback;
	
	CollectionResponseHandler(CreateSubCollectionDialog dialog, Continuation callback) {

		this.owner = dialog;
		this.callback = callback;
	}

	public void handleCollection(Asset coll) {

		// Set before either branch, because ShareCreateResultHandler later reads the parent from
		// the dialog.
		owner.parent = coll;

		NamespaceRef2 namespaceRef = coll.getNamespaceRef();

		if(namespaceRef == null) {

			owner.createSubCollection(callback);
			
		} else {

			namespaceRef.resolve(new EntityResponseHandler(this));
		}

	}

	@Override
	public void call(Object o) {
		handleCollection((Asset) o);
	}
	
}
