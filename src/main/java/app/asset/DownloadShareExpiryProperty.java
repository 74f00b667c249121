/*
 * Parses the server value as a date-time into ImportSettings.downloadShareExpiry. A missing or
 * unparseable value is ignored.
 */
package app.asset;

class DownloadShareExpiryProperty extends ServerProperty {
	
	DownloadShareExpiryProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			
			try {
				ImportSettings.downloadShareExpiry = DateUtils.parseDateTime(env.value());
			} catch (Throwable e) {
			}
		}
	}
}
