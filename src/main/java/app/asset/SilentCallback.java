/*
 * Job callback that ignores success and returns false from onFailure.
 */
package app.asset;

class SilentCallback implements JobCallback {
	@Override
	public void onSuccess(Response response) {
		// do nothing
	}

	@Override
	public boolean onFailure(Throwable throwable) {
		return false;
	}
}
