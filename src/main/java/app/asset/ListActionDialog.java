/*
 * Runs a list action in two stages. The configured checks run first, and only when they pass is
 * the dialog built on the JavaFX thread. The dialog lists every item, all selected to begin with,
 * so the user can narrow the set. Subclasses read the result through getSelection when perform is
 * called.
 */
package app.asset;

import java.util.List;

import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.Text;
import javafx.stage.Window;

/**
 * An action on a list of items: once its checks pass, a dialog lists the items (their labels), all
 * selected; OK performs the action on them and closes the dialog once it has succeeded.
 */
public abstract class ListActionDialog implements MenuAction {

	private final List items;
	private final Window window;
	private final int width;
	private final int height;
	private final List checks;
	private ListView<Object> list;

	public ListActionDialog(List items, Window window, int width, int height, List checks) {
		this.items = items;
		this.window = window;
		this.width = width;
		this.height = height;
		this.checks = checks;
	}

	public abstract String getDescription();

	public abstract void perform(ActionContext context);

	public List getItems() {
		return items;
	}

	/**
	 * Before the dialog exists, the selection is the whole item list; after that it is the list
	 * view's live selection.
	 */
	public List getSelection() {
		return list == null ? items : list.getSelectionModel().getSelectedItems();
	}

	@Override
	public void execute() {
		DialogRunner.check(checks, window, getDescription(), () -> FxThread.runLater(() -> {
			list = new ListView<>();
			list.getItems().setAll(items);
			list.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
			list.getSelectionModel().selectAll();
			list.setCellFactory(v -> new javafx.scene.control.ListCell<Object>() {
				@Override
				protected void updateItem(Object item, boolean empty) {
					super.updateItem(item, empty);
					// Items that are query services show their label; other items show their
					// string form.
					setText(empty || item == null ? null : item instanceof AbstractQueryService ? ((AbstractQueryService) item).getLabel() : item.toString());
				}
			});
			BorderPane content = new BorderPane(list, new Text(getDescription() + "?"), null, null, null);
			// OK calls perform with a context that wraps the completion callback supplied by the
			// dialog runner.
			DialogRunner.show(window, getDescription(), width, height, true, content, done -> perform(new ActionContext(done)));
		}));
	}
}
