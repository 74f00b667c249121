package app.asset;

class CollectionResponseHandler implements Callback {

	final CreateSubCollectionDialog owner;
	final Launcher callback;
	
	CollectionResponseHandler(CreateSubCollectionDialog dialog, Launcher lh) {

		this.owner = dialog;
		this.callback = lh;
	}

	/**
	 * Stores the collection on the dialog first. With no namespace reference it creates at once;
	 * otherwise resolution continues through the entity.
	 */
	public void handleCollection(Asset coll) {

		owner.collection = coll;

		NamespaceRef2 namespaceRef = coll.getNamespaceRef();

		if(namespaceRef == null) {

			owner.createSubCollection(callback);
			
		} else {

			namespaceRef.resolve(new EntityResponseHandler(this));
		}

	}

	@Override
	public void handle(Object o) {
		handleCollection((Asset) o);
	}
	
}
