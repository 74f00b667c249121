/*
 * Watches the TimePicker value and, on a real change, queues a TimeValueChangeAction on a
 * BackgroundTask so the form field gets the new date-time.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalTime;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.DatePicker;

class TimeValueChangeListener implements ChangeListener<LocalTime>
{
    final TimePicker timePicker;
    final DatePicker datePicker;
    final FormField formField;
    final DateFormItemFactory factory;

    TimeValueChangeListener(DateFormItemFactory factory, TimePicker timePicker, DatePicker datePicker, FormField formField)
    {
        this.factory = factory;
        this.timePicker = timePicker;
        this.datePicker = datePicker;
        this.formField = formField;
    }

    @Override
    public void changed(ObservableValue<? extends LocalTime> observableValue, LocalTime oldTime, LocalTime newTime)
    {
        // applyDateTime may itself set the time picker. A null time becomes the current time,
        // which fires this listener once more; that run finds a time and sets nothing, so the loop
        // stops.
        if ( !ObjectUtils.equals(oldTime,newTime) )
            BackgroundTask.submit("Time picker value change",new TimeValueChangeAction(this));
    }
}
