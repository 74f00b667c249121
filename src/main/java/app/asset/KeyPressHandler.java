/*
 * Reacts to key presses in a combo box editor by deferring a reload through KeyPressTask, which
 * runs loadItems through TaskRunner.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class KeyPressHandler implements EventHandler
{
    final ComboBox comboBox;
    final DataLoader loader;

    KeyPressHandler(ComboBox comboBox, DataLoader dataLoader)
    {
        this.comboBox = comboBox;
        this.loader = dataLoader;
    }

    public void onKeyPressed(KeyEvent event)
    {
        // Tab presses are skipped, so leaving the field by Tab starts no query.
        if (event.getCode() == KeyCode.TAB)
            return;

        FxThread.defer(new KeyPressTask(this));
    }

    @Override
    public void handle(Event event)
    {
        onKeyPressed((KeyEvent) event);
    }
}
