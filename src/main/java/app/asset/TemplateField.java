package app.asset;

/**
 * A column of a CSV template: its name and the xpath of its value.
 */
public class TemplateField {

	private final String name;
	private final String value;

	public TemplateField(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
