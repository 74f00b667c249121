package app.asset;

/**
 * A value shown by a display text of its type, where it has one.
 */
public class EnumType extends FieldType {

	private final String displayText;

	public EnumType(String displayText) {
		super("enum");
		this.displayText = displayText;
	}

	public String getDisplayText() {
		return displayText;
	}
}
