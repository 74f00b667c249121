package app.asset;

import arc.gui.jfx.widget.tree.TreeDragView;

import javafx.scene.Node;

/**
 * The state of a drag: the view that shows what is dragged.
 */
public class DragContext {

	private static final DragContext INSTANCE = new DragContext();

	private final TreeDragView view = new TreeDragView();

	public static DragContext instance() {
		return INSTANCE;
	}

	public Node getView() {
		return view;
	}
}
