/*
 * Handles an open event on a share list entry by casting it to Shareable and adding it to the
 * owning view.
 */
package app.asset;

import javafx.event.Event;

class OpenFileHandler implements ObjectEventHandler {
    
    final ShareListView owner;

    OpenFileHandler(ShareListView owner) {
        this.owner = owner;
    }

    public void open(Shareable file, Event event) {
        owner.addItem(file);
    }

    @Override
    public void handleEvent(Object item, Event event) {
        open((Shareable) item, event);
    }

}
