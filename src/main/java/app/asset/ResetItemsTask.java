/*
 * Runs on the FX thread after an empty page. It clears the items, shrinks the popup to one visible
 * row and reopens it 50 ms later, when the combo box shows its placeholder for the empty list.
 */
package app.asset;

class ResetItemsTask implements Runnable
{
    final DataLoadCallback owner;

    ResetItemsTask(DataLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.comboBox.getItems().clear();
        owner.comboBox.hide();
        owner.comboBox.setVisibleRowCount(1);

        FxThread.runAfter(new ShowPopupTask(this), 50L);
    }
}
