package app.asset;

/**
 * An email address.
 */
public class EmailType extends TextType {

	public EmailType() {
		super("email");
	}
}
