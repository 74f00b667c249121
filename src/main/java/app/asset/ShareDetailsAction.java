/*
 * Opens the window on the FX thread with a loading text, then replaces the pane's content each
 * time a resolve reports back.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Shows a share's details in a window: the document that ShareableHandler resolves, shown afresh
 * whenever the share's watch tells of a change; closing the window ends the watch.
 */
public class ShareDetailsAction extends AssetAction2 {

	Shareable share;
	Window window;

	public ShareDetailsAction(Window owner, Shareable share) {
		super("Shareable", ListUtils.asList(new PermissionCheck[] {}), owner, 500, 600);
		this.window = owner;
		this.share = share;
	}

	@Override
	public void execute(Continuation context) {
		FxThread.runLater(() -> {
			ScrollPane pane = new ScrollPane(new Text("Loading ..."));
			Stage stage = new Stage();
			if (window != null) {
				stage.initOwner(window);
			}
			stage.setTitle(share.getLabel());
			stage.setScene(new Scene(pane, 500, 600));
			// One callback serves the first resolve, each change the watch reports and its own
			// retries, so every result lands in the same pane.
			DetailsCallback details = new DetailsCallback() {
				@Override
				public void onDetails(Object target, Node node) {
					// Posted to the FX thread, so the pane changes there whichever thread calls
					// back.
					FxThread.runLater(() -> pane.setContent(node));
				}

				@Override
				public void onEmpty(Object target) {
					FxThread.runLater(() -> pane.setContent(new Text("The share no longer exists.")));
				}

				@Override
				public void retry(Object target) {
					// Resolves the same target again after 1000 ms with this callback.
					FxThread.runAfter(() -> ShareableHandler.INSTANCE.resolve(target, this, true), 1000);
				}
			};
			NodeWidget watch = ShareableHandler.INSTANCE.createPresenter(share,
					changed -> ShareableHandler.INSTANCE.resolve(changed, details, true));
			// Disposing the watch on hide stops changes resolving into a closed window.
			stage.setOnHidden(e -> watch.dispose());
			ShareableHandler.INSTANCE.resolve(share, details, true);
			stage.show();
		});
	}

	@Override
	public String getLabel() {
		return "Details";
	}
}
