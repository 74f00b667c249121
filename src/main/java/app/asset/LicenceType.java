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

	public LicenceType(List<LicenceEntry> entries) {
		this(entries, false, null);
	}

	/**
	 * A single choice whose entries the provider lists, a page at a time.
	 */
	public LicenceType(ChoiceProvider provider) {
		this(null, false, (text, from, total, callback) -> provider.listChoices(text, from, total,
			(offset, limit, size, page) -> callback.onLoaded(0, offset, size, page)));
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
