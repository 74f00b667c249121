package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.DragEvent;

class TreeNodeDropHandler implements EventHandler {

	final Node node;
	final TreeDataModel model;
	final TreeWidget tree;

	TreeNodeDropHandler(TreeWidget tree,Node node,TreeDataModel model) {
		this.tree = tree;
		this.node = node;
		this.model = model;
	}

	/**
	 * The drop is handled by a BackgroundTask, which runs it at once inside the event callback.
	 */
	public void onDrop(DragEvent event) {
		BackgroundTask.start("Tree node drop event",new TreeNodeDropTask(this,event));      
	}

	@Override
	public void handle(Event event) {
		onDrop((DragEvent)event);
	}

}
