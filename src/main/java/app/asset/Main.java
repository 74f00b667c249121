package app.asset;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;

/**
 * The start: connects to the server named by the settings (server.host, server.port), loads the
 * server's import settings, and shows one window with the namespace tree from "/" and, beside it,
 * a tab for each panel (transfers; the share list; search, which follows the namespaces from the root to the
 * selected one; the selected namespace's details). Closing the window runs CleanupTask.
 */
public class Main extends Application {

	@Override
	public void start(Stage stage) {
		ServerRegistry.connect();
		ImportSettings.loadProperties();
		AssetPluginRegistry.register();
		EventMonitor.start();
		TreeWidget tree = new TreeWidget(new BrowserNode(NamespaceNode.ROOT));
		ViewOpener.setNavigation(tree);
		stage.setTitle("Asset client");
		SearchPanel search = new SearchPanel();
		tree.getSelectionModel().selectedItemProperty().addListener(new NamespaceStackListener(search));
		DetailsPane details = new DetailsPane(CollectionResolver.INSTANCE);
		tree.getSelectionModel().selectedItemProperty().addListener((o, was, item) -> details.show(
				item != null && item.getValue() instanceof BrowserNode ? ((BrowserNode) item.getValue()).getValue() : null));
		ShareListView shares = new ShareListView();
		ShareListController.INSTANCE.setView(shares);
		ShareListController.INSTANCE.setTree(new ShareTree(shares));
		Tab sharesTab = new Tab("Shares", shares);
		// Nothing tells the list of shares created since it loaded: it loads afresh each time it is shown.
		sharesTab.setOnSelectionChanged(e -> { if (sharesTab.isSelected()) shares.getTable().refresh(); });
		TabPane panels = new TabPane(new Tab("Transfers", new TransferPanel()), new Tab("Search", search), sharesTab,
				new Tab("Details", details));
		panels.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		stage.setScene(new Scene(new SplitPane(tree, panels), 800, 600));
		stage.setOnHidden(e -> new CleanupTask().run());
		stage.show();
	}

	/**
	 * Ends the process once the window is closed, since the pool's threads would keep it alive.
	 */
	public static void main(String[] args) {
		launch(args);
		System.exit(0);
	}
}
