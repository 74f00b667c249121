package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

/**
 * Dialog generator for doing selected single and multi-asset destruction.
 */
public class AssetDestroyDialog extends PermissionDialog {

    public AssetDestroyDialog(Window window, AssetIdentity id, Result result) {
        // The dialog is 400 by 260 and acts on the assets chosen by selectedAssets.
        super(selectedAssets(id, result), window, 400, 260, ListUtils.asList(permissionChecks(id, result)));
    }

    /**
     * Identifies the asset(s) to be acted upon.
     * <p>
     * If the current selection contains the asset, the selection is returned,
     * otherwise a list holding only the asset is returned.
     */
    public static List selectedAssets(AssetIdentity id, Result selection) {
        List list = AssetHandleList.fromSelection(selection);
        // A selection that does not include the asset is ignored, so acting on an unselected asset
        // never acts on the selection.
        if (list != null && list.contains(id)) {
            return list;
        } else {
            List l = new ArrayList(1);
            l.add(id);
            return l;
        }
    }

    /**
     * Builds a permission check for the asset and for every asset in the
     * selection, if there is one.
     */
    private static PermissionCheck[] permissionChecks(AssetIdentity id, Result selection) {
        // Without a selection, only the asset itself is checked.
        List list = AssetHandleList.fromSelection(selection);
        if (list == null) {
            return new PermissionCheck[]{permissionCheck(id)};
        } else {
            // The array is sized for the whole selection, plus the asset when the selection lacks it.
            PermissionCheck[] checks = new PermissionCheck[list.contains(id) ? list.size() : list.size() + 1];
            int i = 0;
            // The asset is checked first, and only when the selection does not already include it.
            if (!list.contains(id)) {
                checks[i++] = permissionCheck(id);
            }
            for (Iterator it = list.iterator(); it.hasNext();) {
                AssetIdentity selected = (AssetIdentity) it.next();
                checks[i++] = permissionCheck(selected);
            }
            return checks;
        }
    }

    /**
     * Each check requires both the catalog destroy permission and the asset destroy access.
     */
    private static PermissionCheck permissionCheck(AssetIdentity id) {
        return new AssetPermissionCheck(id, "Checking can destroy..",
                ListUtils.asList(new ServiceRef[]{Catalog.destroyPermission}),
                ListUtils.asList(new AccessRight[]{Asset.destroyAccess}));
    }

    @Override
    public String getDescription() {
        return "Destroy this asset and \"tightly\" coupled related assets, if any";
    }
}
