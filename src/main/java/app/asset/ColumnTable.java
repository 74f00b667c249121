package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.io.File;
import java.util.List;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.TransferMode;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;

/**
 * A table of Rows: each column shows the row's value under the column's id, drawn by the column's
 * CellRenderer.
 */
public class ColumnTable extends DataTable {

	private int maxRows = Integer.MAX_VALUE;
	private boolean sortable;

	public ColumnTable() {
	}

	/**
	 * A table that its data loader fills.
	 */
	public ColumnTable(DataLoader loader, ScrollPolicy scrollPolicy) {
		super(loader, scrollPolicy);
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * Whether the columns added from now on can be sorted.
	 */
	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public void setMultipleSelection(boolean multiple) {
		getSelectionModel().setSelectionMode(multiple ? SelectionMode.MULTIPLE : SelectionMode.SINGLE);
	}

	/**
	 * Files dropped on the table go to the handler, as a list of Files.
	 */
	public void setDropHandler(Callback<List> handler) {
		setOnDragOver(e -> {
			if (e.getDragboard().hasFiles()) {
				e.acceptTransferModes(TransferMode.COPY);
			}
			e.consume();
		});
		setOnDragDropped(e -> {
			List<File> files = e.getDragboard().getFiles();
			handler.call(files);
			e.setDropCompleted(true);
			e.consume();
		});
	}

	/**
	 * The provider maps the row under the pointer to its context menu.
	 */
	public void setMenuProvider(Mapper provider) {
		setOnContextMenuRequested(e -> {
			Row row = getSelectionModel().getSelectedItem();
			if (row != null) {
				((ContextMenu) provider.apply(row)).show(this, e.getScreenX(), e.getScreenY());
			}
		});
	}

	/**
	 * A column of the default width.
	 */
	public void addColumn(Object id, String title, String tooltip, CellRenderer renderer) {
		addColumn(id, title, tooltip, renderer, 100);
	}

	/**
	 * Adds a column for the rows' values under id. title and tooltip may be null.
	 */
	public void addColumn(Object id, String title, String tooltip, CellRenderer renderer, double width) {
		TableColumn<Row, Object> column = new TableColumn<>();
		if (title != null) {
			Label header = new Label(title);
			if (tooltip != null) {
				header.setTooltip(new Tooltip(tooltip));
			}
			column.setGraphic(header);
		}
		column.setPrefWidth(width);
		column.setSortable(sortable);
		column.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().get(id)));
		column.setCellFactory(c -> new TableCell<Row, Object>() {
			@Override
			protected void updateItem(Object value, boolean empty) {
				super.updateItem(value, empty);
				setGraphic(empty || value == null ? null : renderer.render(getTableRow().getItem(), value));
			}
		});
		getColumns().add(column);
	}

	/**
	 * Shows the rows, up to the most rows set.
	 */
	public void setItems(List rows) {
		getItems().setAll(rows.subList(0, Math.min(rows.size(), maxRows)));
	}
}
