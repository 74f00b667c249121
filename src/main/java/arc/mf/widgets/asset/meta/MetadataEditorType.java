package arc.mf.widgets.asset.meta;

/**
 * How much a metadata editor offers: the basic editor shows a field for each element.
 */
public enum MetadataEditorType {
	BASIC
}
