/*
 * Stores the server value in ImportSettings.downloadSharePasswordPregenerate. Only text equal to
 * true, in any letter case, gives true.
 */
package app.asset;

class DownloadSharePasswordPregenerateProperty extends ServerProperty {
	
	DownloadSharePasswordPregenerateProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			ImportSettings.downloadSharePasswordPregenerate = Boolean.valueOf(env.value());
		}
	}
}
