package arc.gui.jfx.widget.scroll;

/**
 * Which scroll bars a scrolled widget may show.
 */
public enum ScrollPolicy {
	BOTH
}
