package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a metadata CSV: a field element per column, its name and its xpath.
 */
public class CsvTemplate {

	private final List<TemplateField> fields = new ArrayList<>();

	public static CsvTemplate parse(Response template) {
		if (template == null) {
			return null;
		}
		CsvTemplate t = new CsvTemplate();
		for (Object o : template.elements("field")) {
			Response f = (Response) o;
			t.fields.add(new TemplateField(f.value("@name"), f.value()));
		}
		return t;
	}

	public List<TemplateField> getFields() {
		return fields;
	}
}
