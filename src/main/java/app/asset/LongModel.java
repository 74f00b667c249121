/*
 * A long property that may be empty, in which case getValue gives null.
 */
package app.asset;

import javafx.beans.property.SimpleLongProperty;

/**
 * A LongSpinner's value, which may be empty (null).
 */
class LongModel extends SimpleLongProperty {

	private boolean empty = true;

	@Override
	public Long getValue() {
		return empty ? null : get();
	}

	@Override
	public void set(long value) {
		boolean wasEmpty = empty;
		empty = false;
		// super.set notifies only when the number changes, so leaving empty with the same number
		// (initially 0, then set(0)) fires the change here.
		if (wasEmpty && get() == value) {
			fireValueChangedEvent();
		} else {
			super.set(value);
		}
	}

	@Override
	public void setValue(Number value) {
		if (value != null) {
			set(value.longValue());
		} else if (!empty) {
			empty = true;
			fireValueChangedEvent();
		}
	}
}
