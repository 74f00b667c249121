package app.asset;

import java.util.List;

/**
 * The shares that the share list shows: add puts a changed share back in the list, in the row that
 * held it, or as a new first row.
 */
public class ShareTree {

	private final ShareListView view;

	public ShareTree(ShareListView view) {
		this.view = view;
	}

	public void add(Shareable share) {
		Row row = new FileRowMapper(view).toRow(share);
		FxThread.runLater(() -> {
			List<Row> rows = view.getTable().getItems();
			for (int i = 0; i < rows.size(); i++) {
				if (share.equals(rows.get(i).getValue())) {
					rows.set(i, row);
					return;
				}
			}
			rows.add(0, row);
		});
	}
}
