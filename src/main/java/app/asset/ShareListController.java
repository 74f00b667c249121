/*
 * Process-wide holder of the share list view and tree; addShare marks a share dirty and adds it to
 * the tree, and removeShare deletes the first table row holding an equal share.
 */
package app.asset;

import java.util.Iterator;

public class ShareListController {
    public static final ShareListController INSTANCE = new ShareListController();
    private ShareListView view;
    private ShareTree tree;

    public void setView(ShareListView view) {
        this.view = view;
    }

    public ShareListView getView() {
        return view;
    }

    public void setTree(ShareTree tree) {
        this.tree = tree;
    }

    public void addShare(Shareable shareable) {
        shareable.markDirty();
        // setTree must have run first, since tree starts null.
        tree.add(shareable);
    }

    public void removeShare(Shareable shareable) {
        DataTable table = getView().getTable();
        for (Iterator i = table.getItems().iterator(); i.hasNext(); ) {
            Row row = (Row) i.next();
            if (((Shareable) row.getValue()).equals(shareable)) {
                // Breaking right after the removal keeps the loop from advancing the iterator over
                // the changed list, so only the first equal row goes.
                table.getItems().remove(row);
                break;
            }
        }
    }
}
