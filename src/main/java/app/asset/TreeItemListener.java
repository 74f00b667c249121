/*
 * Passes each data update for the owner item to TaskRunner as a TreeItemUpdateTask.
 */
package app.asset;

class TreeItemListener implements ItemListener {

	final LazyTreeItem owner;

	TreeItemListener(LazyTreeItem owner) {
		this.owner = owner;
	}

	public void onUpdate(DataNode data) {
		TaskRunner.execute(new TreeItemUpdateTask(this,data));
	}

}
