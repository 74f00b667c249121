package app.asset;

/**
 * Pairs a label with a raw string value; both are set only by the constructor.
 */
public class NamedValue {
	private String name;
	private String value;

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */

	public String getName() {
		return name;
	}

	/**
	 * Creates a named value.
	 * 
	 * @param name  Simple label
	 * @param value raw (string) value
	 */
	public NamedValue(String name, String value) {

		this.value = value;
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Whether the other has the same name and value.
	 */
	public boolean sameAs(NamedValue other) {
		return ObjectUtils.equals(name, other.name) && ObjectUtils.equals(value, other.value);
	}
}
