package app.asset;

import arc.mf.dtype.TimeDuration;

/**
 * A length of time in a unit, with a default.
 */
public class DurationDefinition extends FieldType {

	private final TimeDuration.Unit unit;
	private final TimeDuration defaultValue;

	public DurationDefinition(TimeDuration.Unit unit, TimeDuration defaultValue) {
		super("duration");
		this.unit = unit;
		this.defaultValue = defaultValue;
	}

	public TimeDuration.Unit getUnit() {
		return unit;
	}

	public TimeDuration getDefaultValue() {
		return defaultValue;
	}
}
