/*
 * Success callback for NamespaceRef2.resolve. It keeps the arguments of resolveDetails and, on a
 * result, schedules populateDetails through TaskRunner in a task named after the collection path.
 */
package app.asset;

class ResolveSuccessHandler implements Callback {

	final NamespaceRef2 collection;
	final Object target;
	final DetailsCallback callback;
	/**
	 * The loading flag from resolveDetails, passed on unchanged to populateDetails.
	 */
	final boolean flag;
	final CollectionResolver owner;

	ResolveSuccessHandler(CollectionResolver owner, NamespaceRef2 collection, Object target, DetailsCallback callback, boolean flag) {
		this.owner = owner;
		this.collection = collection;
		this.target = target;
		this.callback = callback;
		this.flag = flag;
	}

	public void onResolved(Collection2 collection) {
		TaskRunner.run("Resolve namespace " + this.collection.getPath(), new ResolveRunnable(this, collection));
	}

	@Override
	public void call(Object object) {
		this.onResolved((Collection2) object);
	}
}
