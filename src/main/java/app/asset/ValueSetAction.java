package app.asset;

class ValueSetAction implements Action
{
    final ValueTarget target;
    final ValueSource source;

    ValueSetAction(ValueTarget z, ValueSource f)
    {
        target = z;
        source = f;
    }

    @Override
    public void run()
    {
        // The source is read when the action executes, not when it is built.
        target.component.setValue(source.getValue());
    }
}
