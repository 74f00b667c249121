package app.asset;

import javafx.beans.property.SimpleIntegerProperty;

/**
 * An integer property that can also hold no value: setValue(null) clears it and getValue() then
 * returns null.
 */
class IntegerModel extends SimpleIntegerProperty {

	private boolean unset = true;

	@Override
	public void set(int value) {
		unset = false;
		super.set(value);
	}

	@Override
	public void setValue(Number value) {
		unset = value == null;
		super.set(value == null ? 0 : value.intValue());
	}

	@Override
	public Integer getValue() {
		return unset ? null : super.getValue();
	}
}
