package app.asset;

/**
 * A permission check with a label, which tells the user what is being checked.
 */
public abstract class NamedPrecondition implements PermissionCheck {

	final String label;

	public NamedPrecondition(String label) {
		this.label = label;
	}
}
