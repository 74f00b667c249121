/*
 * Defers every key press in the time editor to a TaskRunner task wrapping a TimePickerKeyAction.
 * That action reaches both pickers, the field and the factory through this handler.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;
import javafx.scene.input.KeyEvent;

class TimePickerKeyHandler implements EventHandler
{
    final TimePicker timePicker;
    final DatePicker datePicker;
    final FormField formField;
    final DateFormItemFactory factory;


    TimePickerKeyHandler(DateFormItemFactory factory, TimePicker timePicker, DatePicker datePicker, FormField formField)
    {
        this.factory = factory;
        this.timePicker = timePicker;
        this.datePicker = datePicker;
        this.formField = formField;
    }

	@Override
	public void handle(Event event)
	{
		handleKey((KeyEvent) event);
	}

	public void handleKey(KeyEvent ke)
    {
        // The key event's contents are not read; every press queues a task.
        TaskRunner.submit("Key handler in DateTypeFormItem", new TimePickerKeyAction(this));
    }
}
