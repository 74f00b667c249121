package app.asset;

import java.util.Collection;

/**
 * The licences of a download, and whether their files go with it.
 */
public class LicenceSet {

	private final Collection<Licence> entries;
	private final boolean included;

	public LicenceSet(Collection<Licence> entries, boolean included) {
		this.entries = entries;
		this.included = included;
	}

	public boolean isPresent() {
		return entries != null && !entries.isEmpty();
	}

	public boolean isIncluded() {
		return included;
	}

	public Collection<Licence> getEntries() {
		return entries;
	}
}
