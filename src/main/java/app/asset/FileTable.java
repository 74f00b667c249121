/*
 * Share list table that records each loaded row's position in the owner's id cache, and empties
 * the cache when the table clears its data.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.Iterator;
import java.util.List;

class FileTable extends ColumnTable {
    final ShareListView owner;

    FileTable(ShareListView owner, DataLoader dataLoader,
            ScrollPolicy scrollPolicy) {
        super(dataLoader, scrollPolicy);
        this.owner = owner;
    }

    @Override
    protected void clearData() {
        owner.cache.clear();
    }
    @Override
    protected void onData(long offset, long requestCount, long receivedCount, List rows) {
        if(rows==null) {
            return;
        }
        // Positions count from zero within each delivered list, so the third row's id maps to 2.
        int ix = 0;
        for(Iterator i=rows.iterator();i.hasNext();){
            Row row = (Row)i.next();
            Shareable file = (Shareable) row.getValue();
            owner.cache.put(file.getId(), ix++);
        }
        // After each non-null load the table takes focus and the first row is selected.
        owner.table.requestFocus();
        owner.table.getSelectionModel().select(0);
        owner.table.getFocusModel().focus(0);
    }
}
