package app.asset;

import javafx.beans.value.WritableValue;

/**
 * The value a ValueSetAction sets.
 */
class ValueTarget {

	final WritableValue component;

	ValueTarget(WritableValue component) {
		this.component = component;
	}
}
