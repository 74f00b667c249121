/*
 * When the CollectionResolveTask's future yields, calls complete with that job on the ResolveTask
 * reached through owner.owner.owner.
 */
package app.asset;

class ResolveDoneCallback implements ValueCallback {

	final CollectionResolveTask job;
	final CollectionListCallback owner;

	ResolveDoneCallback(CollectionListCallback owner, CollectionResolveTask job) {
		this.owner = owner;
		this.job = job;
	}

	public void onDone(Void result) {
		this.owner.owner.owner.complete(this.job);
	}

	@Override
	public void onValue(Object value) {
		this.onDone((Void) value);
	}
}
