package arc.gui.jfx.widget.paging;

/**
 * The size of a paging control: its icons and its height.
 */
public record Size(int iconSize, int controlHeight) {
}
