/*
 * Action that forwards the mouse event starting a drag to the tree's dragStart.
 */
package app.asset;

import javafx.scene.input.MouseEvent;

class TreeNodeDragStartTask implements Action {

	final MouseEvent event;
	final TreeNodeDragStartHandler owner;

	TreeNodeDragStartTask(TreeNodeDragStartHandler owner,MouseEvent event) {
		this.owner = owner;
		this.event = event;
	}

	public void run() {
		owner.tree.dragStart(event);
	}

}
