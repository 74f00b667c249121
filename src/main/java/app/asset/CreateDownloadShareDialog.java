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
	 * The selection is used only when it contains the clicked asset, e.g. selection [A, B] with A
	 * clicked gives [A, B], with C clicked gives [C].
	 */
	public static List resolveAssets(AssetIdentity identity, Result selection) {
		List list = AssetHandleList.fromSelection(selection);
		if (list != null && list.contains(identity)) {
			return list;
		}
		else {
			List list1 = new ArrayList(1);
			list1.add(identity);
			return list1;
		}
	}

	@Override
	public void execute(Continuation context) {
		// Nothing is added to the context when no asset was given.
		if (asset != null) {
			context.execute(new DownloadShareForm(getWindow(), resolveAssets(asset, selection)));
		}
	}

	/**
	 * One READ and WRITE check per selected asset, plus one for the clicked asset when it lies
	 * outside the selection.
	 */
	private static PermissionCheck[] buildChecks(AssetIdentity identity, Result selection) {
		List list = ListUtils.asList(new ServiceName[] { ShareableServices.downloadCreate });
		List list1 = ListUtils.asList(new AccessRight[] { Asset.READ, Asset.WRITE });
		List list2 = AssetHandleList.fromSelection(selection);
		if (list2 == null) {
			return (new PermissionCheck[] { buildCheck(identity, list, list1) });
		}

		int i = 0;
		PermissionCheck[] checks = new PermissionCheck[list2.size() + (list2.contains(identity) ? 0 : 1)];
		if (!list2.contains(identity)) {
			checks[i++] = buildCheck(identity, list, list1);
		}
		for (Iterator iterator = list2.iterator(); iterator.hasNext();) {
			AssetIdentity member = (AssetIdentity) iterator.next();
			checks[i++] = buildCheck(member, list, list1);
		}
		return checks;
	}

	private static PermissionCheck buildCheck(AssetIdentity identity, List list, List list1) {
		return new AssetPermissionCheck(identity, "Checking can access..", list, list1);
	}

	@Override
	public String getLabel() {
		// e.g. three assets give "Create Download Share (3)"; exactly one asset shows no count.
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

	public boolean isMultiple() {
		return true;
	}
}
