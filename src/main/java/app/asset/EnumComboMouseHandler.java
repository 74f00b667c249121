/*
 * Handles mouse events on an enumeration ComboBox, either loading items in the background or
 * showing the popup at once.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.MouseEvent;

class EnumComboMouseHandler  implements EventHandler
{
    final boolean             showOnClick;
    final ComboBox            comboBox;
    final DataLoader        loader;

    EnumComboMouseHandler(boolean showOnClick, ComboBox comboBox, DataLoader loader)
    {
        this.showOnClick = showOnClick;
        this.comboBox = comboBox;
        this.loader = loader;
    }

	@Override
	public void handle(Event event)
	{
		handleMouse((MouseEvent) event);
	}

    public void handleMouse(MouseEvent me)
    {
        // When showOnClick is true, items are loaded through EnumComboShowAction and show is not
        // called here. When it is false, the popup opens with its current items and no load.
        if ( showOnClick )
        {
            BackgroundTask.submit("Mouse click in EnumationTypeFormItem",new EnumComboShowAction(this));
        }
        else
            comboBox.show();
    }
}
