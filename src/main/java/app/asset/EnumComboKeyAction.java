/*
 * Final stage of the key path: runs on a BackgroundTask and reloads the handler's ComboBox items
 * from its DataLoader.
 */
package app.asset;

class EnumComboKeyAction  implements  Action
{
    final EnumComboKeyRunnable runnable;

    EnumComboKeyAction(EnumComboKeyRunnable runner)
    {
        runnable = runner;
    }

    @Override
    public void run()
    {
        EnumerationFormItemRenderer.loadItems(runnable.handler.comboBox, runnable.handler.loader);
    }
}
