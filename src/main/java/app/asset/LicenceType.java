package app.asset;

import java.util.List;

/**
 * A choice of one or several entries, fixed or loaded from a data source.
 */
public class LicenceType extends FieldType {

	private final List<LicenceEntry> entries;
	private final boolean multiple;
	private final DataSource dataSource;

	public LicenceType(List<LicenceEntry> entries, boolean multiple, DataSource dataSource) {
		super("enumeration");
		this.entries = entries;
		this.multiple = multiple;
		this.dataSource = dataSource;
	}

	private String prompt;

	/**
	 * A single choice whose entries are set later.
	 */
	public LicenceType() {
		this(new java.util.ArrayList<>(), false, null);
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setEntries(List<LicenceEntry> entries) {
		this.entries.clear();
		this.entries.addAll(entries);
	}

	public boolean isMultiple() {
		return multiple;
	}

	public DataSource dataSource() {
		return dataSource;
	}

	public List<LicenceEntry> values() {
		return entries;
	}

	public String placeholder() {
		return prompt;
	}
}
