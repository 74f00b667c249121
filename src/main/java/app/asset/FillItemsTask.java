/*
 * Runs on the FX thread to replace a combo box's items with a loaded page, restore the typed text
 * and reopen the popup.
 */
package app.asset;

import java.util.List;

import javafx.scene.control.TextField;

class FillItemsTask implements Runnable
{
    final List items;
    final DataLoadCallback owner;

    FillItemsTask(DataLoadCallback owner, List newItems)
    {
        this.owner = owner;
        items = newItems;
    }

    @Override
    public void run()
    {
        owner.comboBox.getItems().clear();
        owner.comboBox.getItems().addAll(items);
        // The popup is hidden during the refill and shown again 50 ms later by
        // ShowPopupDelayedTask, with up to 10 visible rows.
        owner.comboBox.hide();
        owner.comboBox.setVisibleRowCount(10);

        // Restores the text that was typed when the load started and places the caret at its end;
        // for "abc" the caret goes after 3 characters.
        if (owner.text != null)
        {
            TextField editor = owner.comboBox.getEditor();
            editor.setText(owner.text);
            editor.positionCaret(owner.text.length());
        }

        FxThread.runAfter(new ShowPopupDelayedTask(this), 50L);
    }
}
