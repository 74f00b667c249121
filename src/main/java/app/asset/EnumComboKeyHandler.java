/*
 * Reloads an enumeration ComboBox's items on key presses by going through two stages. TaskRunner
 * runs an EnumComboKeyRunnable, which then queues the background load.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class EnumComboKeyHandler implements EventHandler
{
    final ComboBox            comboBox;
    final DataLoader        loader;

    EnumComboKeyHandler(ComboBox comboBox, DataLoader loader)
    {
        this.comboBox = comboBox;
        this.loader = loader;
    }

	@Override
	public void handle(Event event)
	{
		handleKey((KeyEvent) event);
	}

    public void handleKey(KeyEvent ke)
    {
        // TAB presses return without any reload.
        if ( ke.getCode() == KeyCode.TAB )
            return;

        TaskRunner.submit(new EnumComboKeyRunnable(this));
    }
}
