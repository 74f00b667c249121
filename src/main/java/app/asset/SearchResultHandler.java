/*
 * Completes the owning SearchInitTask with the delivered setting's value, or with null when no
 * setting arrives.
 */
package app.asset;

public class SearchResultHandler implements ValueCallback {

	final SearchInitTask owner;

	SearchResultHandler(SearchInitTask job) {
		owner = job;
	}

	public void handleResult(SettingValue result) {
		if (result == null) {
			owner.complete(null);
		}
		else {
			owner.complete(result.getValue());
		}
	}

	@Override
	public void onValue(Object val) {
		handleResult((SettingValue) val);
	}

}
