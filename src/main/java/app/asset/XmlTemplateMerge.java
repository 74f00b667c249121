/*
 * A saved search identified by id. It runs asset.doc.xml.template.merge with that id and parses
 * the reply into a SearchConfiguration. getSearchResults creates the future and starts the query
 * only on its first call, so every later caller shares the same future. Equality and hashing use
 * only the id, which matches SearchCache keying entries by getId.
 */
package app.asset;

import java.util.Objects;

public class XmlTemplateMerge extends AbstractQueryService {

	private long id;
	private String name;
	private String label;
	private String description;
	private SearchResultFuture results;

	public XmlTemplateMerge(String name, String label, String description, long id) {
		this.id = id;
		this.name = name;
		this.label = label;
		this.description = description;
	}

	@Override
	protected void addArgs(ServerRequest args) {
		args.add("id", this.id);
	}

	@Override
	protected String getServiceName() {
		return "asset.doc.xml.template.merge";
	}

	protected SearchConfiguration parseConfiguration(Response elem) {

		return new SearchConfiguration(elem);
	}

	@Override
	public String getTypeLabel() {
		return "Search";
	}

	@Override
	public String getLabel() {

		return String.valueOf(this.id);
	}

	public String getName() {

		// A non-null label is shown in place of the name.
		return this.label == null ? this.name : this.label;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof XmlTemplateMerge))
			return false;

		XmlTemplateMerge other = (XmlTemplateMerge) o;
		return id == other.id;
	}

	/**
	 * Runs the merge once; later callbacks get the same configuration.
	 */
	public synchronized SearchResultFuture getSearchResults() {
		if (results == null) {
			SearchResultFuture future = new SearchResultFuture();
			// results is assigned before execute, so a reentrant call during execute gets this
			// future instead of starting a second query.
			results = future;
			execute(future::complete);
		}
		return results;
	}

	public long getId() {
		return this.id;
	}

	@Override
	protected Object parseResult(Response r) {
		return parseConfiguration(r);
	}

}
