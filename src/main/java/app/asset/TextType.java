package app.asset;

/**
 * Free text.
 */
public class TextType extends FieldType {

	public TextType() {
		this("text");
	}

	protected TextType(String name) {
		super(name);
	}
}
