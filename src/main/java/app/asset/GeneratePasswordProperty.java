/*
 * Stores the server value in ImportSettings.generatePassword. Only text equal to true, in any
 * letter case, gives true.
 */
package app.asset;

class GeneratePasswordProperty extends ServerProperty {
	
	GeneratePasswordProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			ImportSettings.generatePassword = Boolean.valueOf(env.value());
		}
	}
}
