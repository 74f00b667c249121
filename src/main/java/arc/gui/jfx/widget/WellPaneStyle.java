package arc.gui.jfx.widget;

/**
 * The looks of a WellPane.
 */
public enum WellPaneStyle {
	NORMAL, INFO
}
