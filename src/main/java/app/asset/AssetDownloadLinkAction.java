package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * "Download Link": makes a download share of the selected assets, else of the asset (a
 * collection's gives what it holds), and copies its link to the clipboard as the share list's
 * Copy Link does.
 */
public class AssetDownloadLinkAction extends NamedAction {

	public AssetDownloadLinkAction(Window window, Asset asset, List list) {
		super("Download Link", () -> create(window, asset, list), true);
	}

	static void create(Window window, Asset asset, List list) {
		ThreadPool.execute(() -> {
			ServerRequest r = ServerRegistry.createRequest();
			if (ListUtils.isEmpty(list) && asset.isCollection()) {
				r.addLong("collection", asset.getId());
			} else {
				r.push("assets");
				if (ListUtils.isEmpty(list)) {
					r.addLong("id", asset.getId());
				} else {
					for (Object a : list) {
						r.addLong("id", ((AssetIdentity) a).getId());
					}
				}
				r.pop();
			}
			Shareable share;
			try {
				share = new Shareable(ServerRegistry.connection().execute(ShareableServices.downloadCreate.getName(), r.build())
						.element("shareable"));
			} catch (Throwable t) {
				BackgroundTask.report(t);
				return;
			}
			share.resolve(link -> FxThread.runLater(() -> new CopyLinkAction(window, share).execute()));
		});
	}
}
