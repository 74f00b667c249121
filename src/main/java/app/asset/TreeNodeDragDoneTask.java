/*
 * Action that forwards a finished drag event to the owning tree's dragDone.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class TreeNodeDragDoneTask implements Action {

	final DragEvent event;
	final TreeNodeDragDoneHandler owner;

	TreeNodeDragDoneTask(TreeNodeDragDoneHandler owner,DragEvent event) {
		this.owner = owner;
		this.event = event;
	}

	public void run() {
		owner.tree.dragDone(event);
	}

}
