/*
 * Starts a JavaFX move drag from the source node when the selection provider has a current item.
 * All selected items go into a DragBoardData, with an offset taken from the provider's payload. An
 * image from DragViewFactory becomes the drag view, the current item's text becomes the
 * dragboard's string content, and the mouse event is consumed.
 */
package app.asset;

import java.util.List;

import javafx.scene.image.Image;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

class DragInitHandler implements Action
{
    final MouseEvent event;
    final DragSource source;

    DragInitHandler(DragSource source, MouseEvent event)
    {
        this.source = source;
        this.event = event ;
    }
    
    @Override
    public void run()
    {
        DragItem dragged_item = source.selection.provider.current();
        // With no current item, no drag starts and the event is left unconsumed.
        if (dragged_item == null)
            return;
        
        List drag_items = source.selection.provider.all();

        DragBoardData drag_board_data = DragBoardData.create();
        // One selected item is stored as itself and several as the list, so the stored type
        // depends on the count.
        if (drag_items.size() == 1)
            drag_board_data.setData(drag_items.get(0));
        else
            drag_board_data.setData(drag_items);

        double payload = source.selection.provider.payload(source.node);
        drag_board_data.setOffset(payload);

        Dragboard dragboard = source.node.startDragAndDrop
                (TransferMode.MOVE);

        DragViewFactory drag_view_factory = new DragViewFactory();

        Image drag_view = drag_view_factory.create();
        dragboard.setDragView(drag_view);

        ClipboardContent clipboard_content = new ClipboardContent();

        // the dragged item's text is the clipboard content of the drag
        clipboard_content.putString(dragged_item.toString());

        dragboard.setContent(clipboard_content);
        event.consume();
    }
}
