/*
 * Action that opens a DownloadShareForm for an asset, or for the whole selection when the asset is
 * part of it, once read and write access has been checked on the assets involved. Its label and
 * title show how many assets will be shared.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

public class CreateDownloadShareDialog extends AssetAction2
{

	private AssetIdentity asset;

	private Result selection;

	public CreateDownloadShareDialog(Window window, AssetIdentity asset, Result selection) {
		super("Asset", asset,
				ListUtils.asList(buildChecks(asset, selection)), window, 450, 450);
		this.asset = asset;
		this.selection = selection;
	}

	/**
	 * Selection [A, B, C] with identity B returns all three, while identity D, or no selection at
	 * all, returns [D] alone.
	 */
	public static List resolveAssets(AssetIdentity identity, Result selection) {
		List selected = AssetHandleList.fromSelection(selection);
		if (selected != null && selected.contains(identity)) {
			return selected;
		}
		else {
			List single = new ArrayList(1);
			single.add(identity);
			return single;
		}
	}

	@Override
	public void execute(Continuation context) {
		// A null asset opens nothing.
		if (asset != null) {
			context.execute(new DownloadShareForm(getWindow(), resolveAssets(asset, selection)));
		}
	}

	/**
	 * Builds one check per asset against the download-create service for READ and WRITE. With no
	 * selection, only the asset itself is checked.
	 */
	private static PermissionCheck[] buildChecks(AssetIdentity identity, Result selection) {
		List services = ListUtils.asList(new ServiceName[] { ShareableServices.downloadCreate });
		List rights = ListUtils.asList(new AccessRight[] { Asset.READ, Asset.WRITE });
		List selected = AssetHandleList.fromSelection(selection);
		if (selected == null) {
			return (new PermissionCheck[] { buildCheck(identity, services, rights) });
		}

		int i = 0;
		// The asset gets its own slot only when it is absent from the selection. Identity A with
		// selection [B, C] gives three checks with A first, while identity B gives two.
		PermissionCheck[] checks = new PermissionCheck[selected.size() + (selected.contains(identity) ? 0 : 1)];
		if (!selected.contains(identity)) {
			checks[i++] = buildCheck(identity, services, rights);
		}
		for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
			AssetIdentity member = (AssetIdentity) iterator.next();
			checks[i++] = buildCheck(member, services, rights);
		}
		return checks;
	}

	private static PermissionCheck buildCheck(AssetIdentity identity, List services, List rights) {
		return new AssetPermissionCheck(identity, "Checking can access..", services, rights);
	}

	@Override
	public String getLabel() {
		// The count is shown only when it is not 1, as in "Create Download Share (3)".
		return "Create Download Share" + (resolveAssets(asset, selection).size() != 1 ? " (" + resolveAssets(asset, selection).size() + ")" : "");
	}

	@Override
	public String getTitle() {
		String s = "Create Download Share " + asset.identifier();
		if (selection != null) {
			// Counts the shared assets; e.g. 3 give "plus 2 others..." and 2 give "plus 1 other...".
			int i = resolveAssets(asset, selection).size() - 1;
			if (i > 0) {
				String s1 = s + " plus " + i + " other";
				if (i > 1) {
					s1 = s1 + "s";
				}
				s = s1 + "...";
			}
		}
		return s;
	}

	/**
	 * Always true here.
	 */
	public boolean isMultiple() {
		return true;
	}
}
