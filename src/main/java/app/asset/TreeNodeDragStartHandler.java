/*
 * Handles mouse events that begin dragging a tree node by starting a BackgroundTask that calls the
 * tree's dragStart.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class TreeNodeDragStartHandler implements EventHandler {

	final TreeWidget tree;

	TreeNodeDragStartHandler(TreeWidget tree) {
		this.tree = tree;
	}

	public void onDragStart(MouseEvent event) {
		BackgroundTask.start("Tree node drag start",new TreeNodeDragStartTask(this,event));
	}

	@Override
	public void handle(Event event) {
		onDragStart((MouseEvent)event);
	}

}
