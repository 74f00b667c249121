/*
 * Item listener for the share list view. After casting the item to Shareable, add events update
 * the matching item and remove events replace it.
 */
package app.asset;

class FileActions implements ItemListener {
    final ShareListView owner;

    FileActions(ShareListView owner) {
        this.owner = owner;
    }

    public void add(Shareable file) {
        owner.updateItem(file);
    }

    public void remove(Shareable file) {
        owner.replaceItem(file);
    }

    @Override
    public void remove(Object item) {
        remove((Shareable)item);
    }

    @Override
    public void add(Object item) {
        add((Shareable)item);
    }
}
