package app.asset;

/**
 * A password, entered as text.
 */
public class PasswordType extends TextType {

	public static final PasswordType INSTANCE = new PasswordType();

	private PasswordType() {
		super("password");
	}
}
