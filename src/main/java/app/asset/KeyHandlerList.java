/*
 * Lets several key-pressed handlers share one node. The first attach creates the list and installs
 * it as the node's key-pressed handler, and later attaches append to it. Each key press is then
 * passed to the handlers in the order they were added. Callers keep the returned list and pass it
 * back on their next attach.
 */
package app.asset;

import java.util.List;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.KeyEvent;

public class KeyHandlerList implements EventHandler<KeyEvent>
{
    private List<EventHandler> handlers;

    private KeyHandlerList(Node node)
    {
        node.setOnKeyPressed(this);
    }

    public static KeyHandlerList attach(KeyHandlerList handler_list, 
            Node node, EventHandler handler)
    {
        // Creating the list installs it with setOnKeyPressed, which replaces any earlier
        // onKeyPressed handler of the node.
        if (handler_list == null)
            handler_list = new KeyHandlerList(node);

        handler_list.addHandler(handler);
        return handler_list;
    }

    private void addHandler(EventHandler handler)
    {
        handlers = ListUtils.append(handlers, handler);
    }

    @Override
    public void handle(KeyEvent event)
    {
        dispatch(event);
    }

    public void dispatch(KeyEvent event)
    {
        if (handlers != null)
        {
            for (EventHandler handler : handlers)
                handler.handle(event);
        }
    }
}
