/*
 * Lookup table from text-search types to case numbers 1 to 3, filled at class load; a type missing
 * from the loaded enum keeps the value 0.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

public class SearchTypeSwitchMap {

	// maps TextSearchConfiguration.Type ordinals to switch case indices
	public static final int[] CASES = new int[TextSearchConfiguration.Type.values().length];

	static {
		try {
			CASES[TextSearchConfiguration.Type.LITERAL.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[TextSearchConfiguration.Type.TOKEN.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[TextSearchConfiguration.Type.WILDCARD.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {
		}
	}

}
