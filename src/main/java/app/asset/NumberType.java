/*
 * Holds an inclusive range of whole numbers for the "long" field type, with two shared ranges
 * ready made.
 */
package app.asset;

/**
 * A whole number between a minimum and a maximum.
 */
public class NumberType extends FieldType {

	/**
	 * This range starts at 1, so zero and negative numbers lie outside it.
	 */
	public static final NumberType ID = new NumberType(1, Long.MAX_VALUE);
	public static final NumberType LONG = new NumberType(Long.MIN_VALUE, Long.MAX_VALUE);

	private final long minimum;
	private final long maximum;

	public NumberType(long minimum, long maximum) {
		super("long");
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public long getMinimum() {
		return minimum;
	}

	public long getMaximum() {
		return maximum;
	}
}
