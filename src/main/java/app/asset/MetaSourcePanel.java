package app.asset;

import java.util.List;

/**
 * The metadata templates that a new collection of a namespace takes.
 */
public class MetaSourcePanel implements MetadataEditorSettings {

	final List templates;

	public MetaSourcePanel(List templates) {
		this.templates = templates;
	}

	public boolean hasMetadata() {
		return templates != null && !templates.isEmpty();
	}

	/**
	 * The metadata editor shows where there are templates to fill.
	 */
	@Override
	public boolean isEditorEnabled() {
		return hasMetadata();
	}
}
