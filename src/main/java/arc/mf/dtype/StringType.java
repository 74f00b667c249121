package arc.mf.dtype;

import app.asset.TextType;

/**
 * Text of at most a given length.
 */
public class StringType extends TextType {

	public static final StringType DEFAULT = new StringType(Integer.MAX_VALUE);

	private final int maxLength;

	public StringType(int maxLength) {
		super("string");
		this.maxLength = maxLength;
	}

	@Override
	public String description() {
		return "At most " + maxLength + " characters.";
	}
}
