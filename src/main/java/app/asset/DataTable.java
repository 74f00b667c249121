package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

/**
 * A table of Rows that its data loader fills: refresh loads the first page afresh. Rows added to
 * or removed from the table go to its actions; a double click on a row opens its value, F2 edits
 * it.
 */
public abstract class DataTable extends TableView<Row> {

	private static final double ROW_HEIGHT = 24.0;

	private DataLoader loader;
	private int pageSize = Integer.MAX_VALUE;
	private boolean headerVisible = true;
	private ItemListener actions;
	private ObjectEventHandler openHandler;
	private ObjectEventListener editHandler;
	private NodeProvider2 shareProvider;

	protected DataTable() {
	}

	protected DataTable(DataLoader loader, ScrollPolicy scrollPolicy) {
		this.loader = loader;
		getItems().addListener((ListChangeListener<Row>) change -> {
			while (change.next()) {
				if (actions == null) {
					continue;
				}
				for (Row row : change.getRemoved()) {
					actions.remove(row.getValue());
				}
				for (Row row : change.getAddedSubList()) {
					actions.add(row.getValue());
				}
			}
		});
		setOnMouseClicked(e -> {
			Row row = getSelectionModel().getSelectedItem();
			if (e.getClickCount() == 2 && row != null && openHandler != null) {
				openHandler.handleEvent(row.getValue(), e);
			}
		});
		setOnKeyPressed(e -> {
			Row row = getSelectionModel().getSelectedItem();
			if (e.getCode() == KeyCode.F2 && row != null && editHandler != null) {
				editHandler.handleEvent(row.getValue(), e);
			}
		});
		skinProperty().addListener((o, was, skin) -> applyHeaderVisible());
	}

	public abstract void setSortable(boolean sortable);

	public abstract void addColumn(Object id, String title, String tooltip, CellRenderer renderer, double width);

	public void addColumn(String id, String title, String tooltip) {
		addColumn(new TextColumn(id, title, tooltip));
	}

	public void addColumn(TextColumn column) {
		addColumn(column.id, column.title, column.tooltip, (row, value) -> new Text(String.valueOf(value)), column.width);
	}

	public void setVisibleRows(int rows) {
		setPrefHeight(ROW_HEIGHT * (rows + 1));
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * The table shows its one page without a pager, so there is no pager to show.
	 */
	public void setPagerVisible(boolean visible) {
	}

	public void setHeaderVisible(boolean visible) {
		headerVisible = visible;
		applyHeaderVisible();
	}

	private void applyHeaderVisible() {
		Node header = lookup("TableHeaderRow");
		if (header instanceof Region) {
			Region r = (Region) header;
			r.setVisible(headerVisible);
			r.setMinHeight(headerVisible ? Region.USE_COMPUTED_SIZE : 0);
			r.setPrefHeight(headerVisible ? Region.USE_COMPUTED_SIZE : 0);
			r.setMaxHeight(headerVisible ? Region.USE_COMPUTED_SIZE : 0);
		}
	}

	public void setActions(ItemListener actions) {
		this.actions = actions;
	}

	public void setOpenHandler(ObjectEventHandler openHandler) {
		this.openHandler = openHandler;
	}

	public void setEditHandler(ObjectEventListener editHandler) {
		this.editHandler = editHandler;
	}

	public void setShareProvider(NodeProvider2 shareProvider) {
		this.shareProvider = shareProvider;
	}

	/**
	 * Loads the first page afresh; its rows replace those shown, on the JavaFX thread.
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (loader == null) {
			return;
		}
		clearData();
		loader.loadData(null, 0, pageSize, (requestId, from, total, page, action) -> FxThread.runLater(() -> {
			getItems().setAll(page == null ? List.of() : page);
			onData(requestId, total, page == null ? 0 : page.size(), page);
		}));
	}

	protected void clearData() {
	}

	protected void onData(long offset, long requestCount, long receivedCount, List rows) {
	}
}
