/*
 * JavaFX pane holding a sortable share table whose rows come asynchronously from a ShareDataSource
 * over a ShareableListService in descending order. The add, remove, update and replace methods
 * only fire events on the AssetEventDispatcher, and setFilter registers listeners on it. The
 * constructor prints and swallows any failure while building the table.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class ShareListView extends StackPane {
    DataTable table;

    private DataLoader dataSource;
    AssetEventDispatcher pager;
    private int pageSize;
    /**
     * Starts at 0; ShareDataSource adds it to both ends of every requested range.
     */
    long offset;
    ShareableListService sorter = new ShareableListService();
    /**
     * Created at the end of buildTable, so it stays null if building fails earlier.
     */
    Map cache;
    ItemListener listener;

    public ShareListView() {
        // Descending order is set before buildTable refreshes the table.
        sorter.setAscending(false);
        dataSource = new ShareDataSource(this);
        pager = new AssetEventDispatcher();
        // Must be set before buildTable, which passes it to the table as its page size.
        pageSize = Integer.MAX_VALUE;

        try {
            buildTable();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void buildTable() {
        this.table = new FileTable(this, new SortedDataSource(getDataSource(), new FileRowMapper(this)), ScrollPolicy.BOTH);
        this.table.setSortable(true);
        this.table.addColumn("id", "ID", "The identifier for the share.");
        this.table.addColumn("type", "Type", "The type of the share.");
        TextColumn nameColumn = new TextColumn("name", "Name", "The name of the share.");
        nameColumn.setWidth(90.0);
        this.table.addColumn(nameColumn);
        this.table.setVisibleRows(11);
        this.table.setPageSize(getPageSize());
        this.table.setPagerVisible(false);
        this.table.setPlaceholder(new Text("Loading ..."));
        this.table.setHeaderVisible(false);
        this.table.setActions(new FileActions(this));
        this.table.setOpenHandler(new OpenFileHandler(this));
        this.table.setEditHandler(new EditFileHandler(this));
        this.table.setShareProvider(new ShareProvider(this));
        this.cache = new HashMap();
        getChildren().add(this.table);
        this.table.refresh();
    }

    public int getPageSize() {
        return pageSize;
    }

    protected DataLoader getDataSource() {
        return dataSource;
    }

    /**
     * Needs the view to be in a scene; before that getScene returns null.
     */
    Window getWindow() {
        return getScene().getWindow();
    }

    protected void addItem(Shareable share) {
        pager.fireAdded(share);
    }

    protected void removeItem(Shareable share) {
        pager.fireRemoved(share);
    }

    protected void updateItem(Shareable share) {
        pager.fireUpdated(share);
    }

    /**
     * replaceItem fires a selection event rather than an update.
     */
    protected void replaceItem(Shareable share) {
        pager.fireSelected(share);
    }

    public void setFilter(AssetEventListener eventListener) {
        pager.addListener(eventListener);
    }

    public DataTable getTable() {
        return table;
    }
}
