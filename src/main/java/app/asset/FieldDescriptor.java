package app.asset;

/**
 * Describes a form field: its name, type, description, summary note and occurrences.
 */
public class FieldDescriptor {

	private final String name;
	private final FieldType type;
	private final String description;
	private final String summary;
	private final int minOccurs;
	private final int maxOccurs;

	public FieldDescriptor(String name, FieldType type, String description, String summary, int minOccurs, int maxOccurs) {
		this.name = name;
		this.type = type;
		this.description = description;
		this.summary = summary;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
	}

	/**
	 * A field of one value, mandatory where required; the default shows as its summary note.
	 */
	public FieldDescriptor(String name, FieldType type, String description, String summary, String dflt,
			boolean required, Object defaultValue) {
		this(name, type, description, summary, required ? 1 : 0, 1);
	}

	public String name() {
		return name;
	}

	public FieldType getType() {
		return type;
	}

	public String description() {
		return description;
	}

	public String summary() {
		return summary;
	}

	public int maxOccurs() {
		return maxOccurs;
	}

	public boolean isMandatory() {
		return minOccurs > 0;
	}

	/**
	 * A field that occurs a fixed number of times can't be added or removed.
	 */
	public boolean isFixed() {
		return minOccurs == maxOccurs;
	}

	/**
	 * The descriptor restricts no editing; the field's edit mode does.
	 */
	public boolean isEditable() {
		return true;
	}
}
