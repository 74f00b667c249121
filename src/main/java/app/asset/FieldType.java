package app.asset;

/**
 * The data type of a form field.
 */
public abstract class FieldType {

	private final String name;

	protected FieldType(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public String helpText() {
		return null;
	}

	public String description() {
		return null;
	}
}
