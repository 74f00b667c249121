package app.asset;

import java.util.List;

/**
 * A choice of one or several entries, fixed or loaded from a data source.
 */
public class LicenceType extends FieldType {

	private final List<LicenceEntry> entries;
	private final boolean multiple;
	private final DataSource dataSource;

	public LicenceType(List<LicenceEntry> entries, boolean multiple) {
		this(entries, multiple, null);
	}

	public LicenceType(List<LicenceEntry> entries, boolean multiple, DataSource dataSource) {
		super("enumeration");
		this.entries = entries;
		this.multiple = multiple;
		this.dataSource = dataSource;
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
		return null;
	}
}
