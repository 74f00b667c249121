/*
 * Modify action for one asset that first checks write and delete access through CAN_ACCESS, then
 * resolves the asset and continues in CollectionOpenCallback.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class ModifyAssetDialog extends AssetAction2
{
    Window window;
    ModifyTarget modifyTarget;
    AssetIdentity identity;

    public ModifyAssetDialog(Window window, AssetIdentity identity, ModifyTarget modifyTarget)
    {
        // The dialog is 600 by 700.
        super("Asset", identity, ListUtils.asList(new PermissionCheck[] { checkModifyAccess(identity) }), window, 600, 700);
        this.window = window;
        this.identity = identity;
        this.modifyTarget = modifyTarget;
    }

    private static PermissionCheck checkModifyAccess(AssetIdentity identity)
    {
        List services = ListUtils.asList(new ServiceRef[] { AssetServices.CAN_ACCESS });
        // WRITE and DELETE are both checked by a single AssetPermissionCheck.
        List actions = ListUtils.asList(new AccessRight[] { Asset.WRITE, Asset.DELETE });

        return new AssetPermissionCheck(identity, "Checking can access.", services, actions);
    }

    @Override
    public void execute(Continuation context)
    {
        // The identity is resolved first, and CollectionOpenCallback carries on with the
        // continuation.
        identity.resolve(new CollectionOpenCallback(this, context));
    }

    @Override
    public String getLabel()
    {
        return "Modify";
    }
}
