/*
 * Parses the server value into ImportSettings.concurrentImportRequests. A missing or non-numeric
 * value leaves the previous setting, which defaults to -1.
 */
package app.asset;

class ConcurrentImportProperty extends ServerProperty {

	ConcurrentImportProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			
			try {
				ImportSettings.concurrentImportRequests = Integer.valueOf(env.value());
			} catch (NumberFormatException e) {
			}
		}
	}
}
