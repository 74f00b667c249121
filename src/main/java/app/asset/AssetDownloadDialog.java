package app.asset;

import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

public class AssetDownloadDialog extends AssetAction2 {

    private AssetIdentity asset;
    private List assets;
    private List others;

    public AssetDownloadDialog(final Window window, AssetIdentity id, List idList) {
        // The asset itself is left out of the targets and permission checks, so only the other
        // assets are checked. The 500 by 280 size matches getWidth and getHeight.
        super("Asset", toTargets(otherAssets(id, idList)), ListUtils.asList(permissionChecks(id, idList)), window, 500, 280);
        this.asset = id;
        // With no selection, the clicked asset is the one downloaded.
        this.assets = idList == null ? ListUtils.listOf(id) : idList;
        // Computed again here because the super call cannot read instance fields.
        this.others = otherAssets(id, idList);
    }

    public static List otherAssets(AssetIdentity id, List idList) {
        List list = ListUtils.copyOf(idList == null ? ListUtils.listOf(id) : idList);
        return ListUtils.excluding(list, id);
    }

    private static PermissionCheck[] permissionChecks(AssetIdentity id, List idList) {
        // Each other asset must grant both download and read access. No catalog permissions are
        // passed, so null goes through.
        List accesses = ListUtils.asList(new AccessRight[]{Asset.downloadAccess, Asset.readAccess});
        List list = otherAssets(id, idList);
        PermissionCheck[] checks = new PermissionCheck[list.size()];
        int i = 0;
        for (Iterator it = list.iterator(); it.hasNext();) {
            AssetIdentity other = (AssetIdentity) it.next();
            checks[i++] = permissionCheck(other, null, accesses);
        }
        return checks;
    }

    /**
     * Builds a permission check using a particular asset ID and separate
     * permissions and accesses.
     * @param id An asset or asset identity.
     * @param permissions A list of permissions to check.
     * @param accesses A list of accesses to check.
     * @return A new permission check for the current asset id.
     */
    private static PermissionCheck permissionCheck(AssetIdentity id, List permissions, List accesses) {
        return new AssetPermissionCheck(id, "Checking can access..", permissions, accesses);
    }

    @Override
    public void populate(final PanelHost host) {
        // The panel gets the full list, including the titled asset.
        host.add(new AssetDownloadPanel(getWindow(), assets));
    }

    @Override
    public String getButtonLabel() {
        // For example, one asset gives "Download", three give "Download (3)" and an empty list
        // gives "Download (0)".
        int size = assets.size();
        String prefix = "Download";
        if (size != 1) {
            prefix = prefix + " (" + size + ")";
        }
        return prefix;
    }

    @Override
    public String getTitle() {
        String title = "Download " + asset.getLabel();
        if (!(CollectionUtil.isEmpty(assets))) {
            // Counts the list minus the titled asset. For example, 3 assets give "plus 2
            // others..." and 2 give "plus 1 other...".
            int num = assets.size() - 1;
            if (num > 0) {
                title += " plus " + num + " other";
                if (num > 1) {
                    title += "s";
                }
                title += "...";
            }
        }
        return title;
    }

    @Override
    public boolean isPrimary() {
        return true;
    }

    @Override
    public int getWidth() {
        return 500;
    }

    @Override
    public int getHeight() {
        return 280;
    }
}
