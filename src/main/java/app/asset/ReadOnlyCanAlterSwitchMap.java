package app.asset;

import arc.mf.model.asset.worm.ReadOnlyCanAlter;

/**
 * Maps each value's ordinal to a case index from 1 to 5, in the order listed, with 0 for no case.
 * Separate tries let a value missing at run time skip only its own slot.
 */
public class ReadOnlyCanAlterSwitchMap {

	// maps ReadOnlyCanAlter ordinals to switch case indices
	public static final int[] $SwitchMap$arc$mf$model$asset$worm$ReadOnlyCanAlter = new int[ReadOnlyCanAlter.values().length];

	static {
		try {
			$SwitchMap$arc$mf$model$asset$worm$ReadOnlyCanAlter[ReadOnlyCanAlter.CAN_MODIFY.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$mf$model$asset$worm$ReadOnlyCanAlter[ReadOnlyCanAlter.ADMINISTRATOR.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$mf$model$asset$worm$ReadOnlyCanAlter[ReadOnlyCanAlter.WORM_ADMINISTRATOR.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$mf$model$asset$worm$ReadOnlyCanAlter[ReadOnlyCanAlter.SYSTEM_MANAGER.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$mf$model$asset$worm$ReadOnlyCanAlter[ReadOnlyCanAlter.NEVER.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {
		}
	}

}
