package app.asset;

/**
 * Whether an import or collection form shows the metadata editor.
 */
public interface MetadataEditorSettings {

	boolean isEditorEnabled();
}
