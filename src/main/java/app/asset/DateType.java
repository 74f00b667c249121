package app.asset;

/**
 * A date, with or without a time of day.
 */
public class DateType extends FieldType {

	public static final DateType DATE_TIME = new DateType(true, true);

	private final boolean time;
	private final boolean showSeconds;

	public DateType(boolean time, boolean showSeconds) {
		super("date");
		this.time = time;
		this.showSeconds = showSeconds;
	}

	public boolean hasTime() {
		return time;
	}

	public boolean isShowSeconds() {
		return showSeconds;
	}
}
