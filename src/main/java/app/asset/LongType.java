package app.asset;

/**
 * A whole number of zero or more.
 */
public class LongType extends NumberType {

	public static final LongType INSTANCE = new LongType();

	private LongType() {
		super(0, Long.MAX_VALUE);
	}
}
