/*
 * Reopens the combo box popup after the 50 ms delay set by ResetItemsTask, reaching the box
 * through that task's owner callback.
 */
package app.asset;

class ShowPopupTask implements Runnable
{
    final ResetItemsTask owner;

    ShowPopupTask(ResetItemsTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.comboBox.show();
    }
}
