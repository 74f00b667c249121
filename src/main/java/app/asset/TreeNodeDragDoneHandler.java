/*
 * Handles drag-done events on tree nodes by starting a BackgroundTask that calls the tree's
 * dragDone with the event.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class TreeNodeDragDoneHandler implements EventHandler {

	final TreeWidget tree;

	TreeNodeDragDoneHandler(TreeWidget tree) {
		this.tree = tree;
	}

	public void onDragDone(DragEvent event) {
		BackgroundTask.start("Tree node drag done event",new TreeNodeDragDoneTask(this,event));
	}

	@Override
	public void handle(Event event) {
		onDragDone((DragEvent)event);
	}

}
