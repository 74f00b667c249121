/*
 * Lookup table from namespace event actions to case numbers 1 to 10, filled once when the class
 * loads, so a switch can branch on CASES[action.ordinal()]. Actions not listed keep the value 0.
 */
package app.asset;

import arc.mf.model.asset.namespace.events.NamespaceEvent;

class NamespaceEventSwitchMap {

	// maps NamespaceEvent.Action ordinals to switch case indices
	static final int[] CASES = new int[NamespaceEvent.Action.values().length];

	static {
		// Each entry sits in its own try, so an action constant missing from the loaded enum
		// leaves only that slot at 0 and does not stop the rest of the table from filling.
		try {
			CASES[NamespaceEvent.Action.ROOT_COLLECTION_CREATE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.ROOT_COLLECTION_UNDESTROY.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.ROOT_COLLECTION_ADD.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.ROOT_COLLECTION_DESTROY.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.ROOT_COLLECTION_REMOVE.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.CREATE.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.DESTROY.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.MODIFY.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.RENAME.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			CASES[NamespaceEvent.Action.MEMBERS.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) {
		}
	}
}
