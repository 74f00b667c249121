package arc.gui.jfx.data;

/**
 * What a loaded page does to the items already shown.
 */
public enum DataLoadAction {
	REPLACE
}
