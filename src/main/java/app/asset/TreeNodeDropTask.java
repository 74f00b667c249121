/*
 * Action that passes a drop event, the target node and the tree data model to the tree's drop
 * method.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class TreeNodeDropTask implements Action {

	final DragEvent event;
	final TreeNodeDropHandler owner;

	TreeNodeDropTask(TreeNodeDropHandler owner,DragEvent event) {
		this.owner = owner;
		this.event = event;
	}

	public void run() {
		owner.tree.drop(event,owner.node,owner.model);
	}

}
