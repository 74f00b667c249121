package app.asset;

/**
 * Adds the types of one namespace's document set to the loader's results; the last set to arrive
 * hands the results on.
 */
class DocumentSetCallback implements Callback {

	final NamespaceLoaderCallback owner;

	DocumentSetCallback(NamespaceLoaderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void call(Object value) {
		NamespaceLoader loader = owner.owner;
		synchronized (loader) {
			if (value != null && ((DocumentTypeList) value).getTypes() != null) {
				loader.results.addAll(((DocumentTypeList) value).getTypes());
			}
			if (--loader.count > 0) {
				return;
			}
		}
		owner.callback.deliverSortedPage(loader.results);
	}
}
