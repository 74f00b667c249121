/*
 * Lookup table from ReadOnlyCanAlter values to case numbers 1 to 5, built once at class load;
 * unlisted values stay 0.
 */
package app.asset;

import arc.mf.model.asset.worm.ReadOnlyCanAlter;

public class ReadOnlyCanAlterSwitchMap {

	// maps ReadOnlyCanAlter ordinals to switch case indices
	public static final int[] CASES = new int[ReadOnlyCanAlter.values().length];

	static {
		// A constant absent from the loaded enum leaves its slot at 0 without breaking later
		// entries.
		try {
			CASES[ReadOnlyCanAlter.CAN_MODIFY.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[ReadOnlyCanAlter.ADMINISTRATOR.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[ReadOnlyCanAlter.WORM_ADMINISTRATOR.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[ReadOnlyCanAlter.SYSTEM_MANAGER.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[ReadOnlyCanAlter.NEVER.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {
		}
	}

}
