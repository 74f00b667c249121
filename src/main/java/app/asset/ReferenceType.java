package app.asset;

/**
 * A value that names another object, looked up for display.
 */
public abstract class ReferenceType extends FieldType {

	protected ReferenceType(String name) {
		super(name);
	}

	public abstract Object lookup(String value);
}
