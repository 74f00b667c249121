/*
 * Receives a loaded page for a combo box and hands the UI work to the FX thread. An empty page
 * clears the list; otherwise each ListItem is mapped to its value and the list is refilled.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

import javafx.scene.control.ComboBox;

class DataLoadCallback implements DataLoadListener
{
    final ComboBox comboBox;
    /**
     * Editor text at the time of the request; FillItemsTask puts it back into the editor after the
     * refill.
     */
    final String text;

    DataLoadCallback(ComboBox comboBox, String text)
    {
        this.comboBox = comboBox;
        this.text = text;
    }

    @Override
    public void onDataLoaded(long requestId, long from, long total, List page, DataLoadAction action)
    {
        if (Lists.isEmpty(page))
        {
            FxThread.runLater(new ResetItemsTask(this));
            return;
        }

        List newItems = CollectionIterator.map(page, new ItemMapper(this));

        FxThread.runLater(new FillItemsTask(this, newItems));
    }
}
