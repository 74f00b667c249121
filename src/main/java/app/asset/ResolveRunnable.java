/*
 * Runs populateDetails for the resolved collection, using the target, callback and loading flag
 * held by ResolveSuccessHandler.
 */
package app.asset;

class ResolveRunnable implements Action {

	final Collection2 details;
	final ResolveSuccessHandler owner;

	ResolveRunnable(ResolveSuccessHandler owner, Collection2 details) {
		this.owner = owner;
		this.details = details;
	}

	@Override
	public void run() {
		this.owner.owner.populateDetails(this.details, this.owner.target, this.owner.callback, this.owner.flag);
	}
}
