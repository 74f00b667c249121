/*
 * Builds one form with a text field for each element of each metadata definition, then reports
 * whether mandatory documents are filled and whether the form is valid, and writes filled values
 * into a server request. Definitions and their field lists sit in two parallel lists that share an
 * index. Any form change refreshes the listeners added through addListener.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

/**
 * Edits the metadata documents that an asset takes: a text field for each element of each
 * document type, from the source's templates and the definitions given. A mandatory document
 * with an empty field is incomplete.
 */
public class MetadataEditor {

	final List<MetadataDefinition> definitions = new ArrayList<>();
	final List<List<FormField>> fields = new ArrayList<>();
	final Form form = new Form();
	final ListenerList listeners = new ListenerList();

	MetadataEditor(List definitions) {
		// Every form change refreshes all listeners, which lets an import form recheck its state.
		form.setListener(f -> listeners.refresh());
		for (Object o : definitions) {
			MetadataDefinition d = (MetadataDefinition) o;
			List<FormField> items = new ArrayList<>();
			for (String element : d.getDefinition().elementNames()) {
				// The label is type/element; populateRequest cuts it after the last slash, so a
				// field labelled doc:note/title sends the element title.
				FormField field = new FormField(new FieldDescriptor(d.getType() + "/" + element, TextType.DEFAULT, null, null, 0, 1));
				form.addField(field);
				items.add(field);
			}
			// Appended together so that index i of definitions matches index i of fields.
			this.definitions.add(d);
			fields.add(items);
		}
	}

	public static MetadataEditor create(NamespaceRef2 parent, MetaSourcePanel source, Asset asset, List definitions,
		Object document, MetadataEditorType type) {
		// Templates come first, then definitions; each entry must be a MetadataDefinition, since
		// the constructor casts it.
		List all = new ArrayList();
		if (source != null && source.templates != null) {
			all.addAll(source.templates);
		}
		if (definitions != null) {
			all.addAll(definitions);
		}
		return new MetadataEditor(all);
	}

	public void addListener(Action2 listener) {
		listeners.addListener(listener);
	}

	public Pane getPanel() {
		VBox panel = new VBox(6, new Label("Metadata"), form.getNode());
		return panel;
	}

	public boolean hasIncompleteMeta() {
		for (int i = 0; i < definitions.size(); i++) {
			if (definitions.get(i).getRequirement() == MetadataDefinition.Requirement.MANDATORY) {
				for (FormField f : fields.get(i)) {
					// Optional documents are never checked; the first empty field of a mandatory
					// one makes the metadata incomplete.
					if (Strings.isEmpty(f.valueAsString())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean hasInvalidMeta() {
		return !form.getValidity().isValid();
	}

	/**
	 * Adds a document element for each type with a value, holding its elements with values.
	 */
	public void populateRequest(ServerRequest request) {
		for (int i = 0; i < definitions.size(); i++) {
			List<FormField> items = fields.get(i);
			// Documents with no filled field are left out entirely rather than sent empty.
			boolean any = items.stream().anyMatch(f -> !Strings.isEmpty(f.valueAsString()));
			if (any) {
				request.push(definitions.get(i).getType());
				for (FormField f : items) {
					if (!Strings.isEmpty(f.valueAsString())) {
						request.add(f.label().substring(f.label().lastIndexOf('/') + 1), f.valueAsString());
					}
				}
				request.pop();
			}
		}
	}
}
