/*
 * Refreshes the owner item's graphic with the updated node's children when run.
 */
package app.asset;

class TreeItemUpdateTask implements Runnable {

	final DataNode data;
	final TreeItemListener owner;

	TreeItemUpdateTask(TreeItemListener owner,DataNode data) {
		this.owner = owner;
		this.data = data;
	}

	public void run() {
		owner.owner.updateData(data.getChildren());
	}

}
