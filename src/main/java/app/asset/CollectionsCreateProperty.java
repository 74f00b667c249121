/*
 * Stores the server's collections.create value in ImportSettings. Text other than true in any
 * letter case gives false, and a missing property keeps the default true.
 */
package app.asset;

class CollectionsCreateProperty extends ServerProperty {
	
	CollectionsCreateProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			ImportSettings.collectionsCreate = Boolean.valueOf(env.value());
		}
	}
}
