package app.asset;

/**
 * One search of the searches query: its id, name, label and description.
 */
public class TemplateEntry {

	private final Response search;

	TemplateEntry(Response search) {
		this.search = search;
	}

	public long getId() {
		return search.longValue("@id");
	}

	public String getName() {
		return search.value("name");
	}

	public String getLabel() {
		return search.value("label");
	}

	public String getDescription() {
		return search.value("description");
	}
}
