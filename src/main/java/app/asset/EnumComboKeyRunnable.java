/*
 * Runs under TaskRunner and hands off to BackgroundTask, so each non-TAB key press ends in an
 * EnumComboKeyAction load.
 */
package app.asset;

class EnumComboKeyRunnable  implements  Runnable
{
    final EnumComboKeyHandler handler;

    EnumComboKeyRunnable(EnumComboKeyHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        BackgroundTask.submit("Key press in EnumationTypeFormItem", new EnumComboKeyAction(this));
    }
}
