package app.asset;

/**
 * One search of the searches query: its id, name, label and description.
 */
public class TemplateEntry {

	private final Response search;

	TemplateEntry(Response search) {
		this.search = search;
	}

	public long getKey() {
		return search.longValue("@id");
	}

	public String getName() {
		return search.value("name");
	}

	public String getVersion() {
		return search.value("label");
	}

	public String getXml() {
		return search.value("description");
	}
}
