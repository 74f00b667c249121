/*
 * Reopens the combo box popup after the 50 ms delay set by FillItemsTask, reaching the box through
 * that task's owner callback.
 */
package app.asset;

class ShowPopupDelayedTask implements Runnable
{
    final FillItemsTask owner;

    ShowPopupDelayedTask(FillItemsTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.comboBox.show();
    }
}
