/*
 * Reloads the handler's combo box items from its loader, using the current editor text as the
 * filter.
 */
package app.asset;

class KeyPressAction implements Action
{
    final KeyPressTask task;

    KeyPressAction(KeyPressTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        EnumerationFormItemRenderer.loadItems(task.handler.comboBox, task.handler.loader);
    }
}
