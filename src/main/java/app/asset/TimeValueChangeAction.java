/*
 * Background step of a time change: recombines the date editor text and the current time into the
 * form field through applyDateTime.
 */
package app.asset;

class TimeValueChangeAction implements Action
{
    final TimeValueChangeListener listener;

    TimeValueChangeAction(TimeValueChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.factory.applyDateTime(listener.timePicker, listener.datePicker, listener.formField);
    }
}
