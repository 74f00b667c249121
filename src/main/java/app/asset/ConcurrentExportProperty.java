/*
 * Parses the server value into ImportSettings.concurrentExportRequests. A missing or non-numeric
 * value leaves the previous setting, which defaults to 1.
 */
package app.asset;

class ConcurrentExportProperty extends ServerProperty {

	ConcurrentExportProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			
			try {
				ImportSettings.concurrentExportRequests = Integer.valueOf(env.value());
			} catch (NumberFormatException e) {
			}
		}
	}
}
