/*
 * Copies the source's current value into the target's component; both are read when run, not at
 * construction.
 */
package app.asset;

class ValueSetAction implements Action
{
    final ValueTarget target;
    final ValueSource source;

    ValueSetAction(ValueTarget target, ValueSource source)
    {
        this.target = target;
        this.source = source;
    }

    @Override
    public void run()
    {
        target.component.setValue(source.getValue());
    }
}
