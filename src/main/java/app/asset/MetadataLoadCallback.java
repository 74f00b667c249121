/*
 * Once the document types arrive, fills a section row on the FX thread: for each metadata element
 * of the response, a title naming its document, then a table of the element's child name and value
 * pairs.
 */
package app.asset;

import arc.gui.document.TextStyle;
import arc.mf.model.asset.document.MetadataDocument;

import java.util.List;

/**
 * Once the document types of a namespace's asset metadata are loaded, shows each document in the
 * row: its type, then its fields.
 */
class MetadataLoadCallback implements Callback {

	final CollectionResolver owner;
	final Collection2 collection;
	final SectionRow row;
	final StyleMap styles;
	final Response metadata;

	MetadataLoadCallback(CollectionResolver owner, Collection2 collection, SectionRow row, StyleMap styles, Response metadata) {
		this.owner = owner;
		this.collection = collection;
		this.row = row;
		this.styles = styles;
		this.metadata = metadata;
	}

	@Override
	public void call(Object value) {
		List docs = (List) value;
		List elements = metadata.getMetadataElements();
		FxThread.runLater(() -> {
			TextStyle labelStyle = styles.getStyle("document.table.label");
			TextStyle valueStyle = styles.getStyle("document.table.value");
			for (int i = 0; i < elements.size(); i++) {
				Response element = (Response) elements.get(i);
				// docs is matched to elements by index, so it must hold at least as many entries
				// as elements.
				MetadataDocument doc = (MetadataDocument) docs.get(i);
				// A null document falls back to the element's document id; otherwise the title is
				// namespace:name, or just name without a namespace, so namespace ns and name note
				// give ns:note.
				String type = doc == null ? element.getDocumentId()
						: (doc.namespace().getNamespace() == null ? "" : doc.namespace().getNamespace() + ":") + doc.name();
				row.addText(styles.getStyle("section.title"), type);
				FieldTable table = row.addTable(labelStyle, valueStyle);
				List fields = element.elements("*");
				if (fields != null) {
					for (Object f : fields) {
						table.addField(((Response) f).name() + ":", ((Response) f).value());
					}
				}
			}
		});
	}
}
