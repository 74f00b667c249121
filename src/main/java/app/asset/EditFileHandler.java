/*
 * Handles an edit event on a share list entry by casting it to Shareable and removing it from the
 * owning view.
 */
package app.asset;

import javafx.event.Event;

class EditFileHandler implements ObjectEventListener {
    final ShareListView owner;

    EditFileHandler(ShareListView owner) {
        this.owner = owner;
    }

    public void edit(Shareable file, Event event) {
        owner.removeItem(file);
    }

    @Override
    public void handleEvent(Object item, Event event) {
        edit((Shareable)item, event);
    }
}
