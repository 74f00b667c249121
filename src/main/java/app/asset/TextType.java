/*
 * Field type named "text"; subclasses can pass their own name to FieldType.
 */
package app.asset;

/**
 * Free text.
 */
public class TextType extends FieldType {

	public static final TextType DEFAULT = new TextType();

	public TextType() {
		this("text");
	}

	protected TextType(String name) {
		super(name);
	}
}
