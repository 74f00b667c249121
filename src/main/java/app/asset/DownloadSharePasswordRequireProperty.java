/*
 * Stores the server value in ImportSettings.downloadSharePasswordRequired. Only text equal to
 * true, in any letter case, gives true.
 */
package app.asset;

class DownloadSharePasswordRequireProperty extends ServerProperty {
	
	DownloadSharePasswordRequireProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			ImportSettings.downloadSharePasswordRequired = Boolean.valueOf(env.value());
		}
	}
}
