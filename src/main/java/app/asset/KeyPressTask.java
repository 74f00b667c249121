package app.asset;

/**
 * Wraps the deferred reload as a named action run through TaskRunner.
 */
class KeyPressTask implements Runnable
{
    final KeyPressHandler handler;

    KeyPressTask(KeyPressHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        TaskRunner.run("Key press in EnumationTypeFormItem", new KeyPressAction(this));
    }
}
