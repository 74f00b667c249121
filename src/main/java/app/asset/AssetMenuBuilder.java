/*
 * Builds the action menu for one asset, adding only the actions allowed by the asset's flags, the
 * selection size and the caller's arguments. Static helpers ask the server for usage services and
 * for an asset summary. The selection is reduced to AssetIdentity items once, and that list is
 * reused for the checks and the actions.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

public class AssetMenuBuilder extends ActionMenu {

	public AssetMenuBuilder(Window window, Asset asset, ModifyTarget modifyTarget, Result selection, List results,
			Collection paths, boolean inDTA) {
		super(new AssetIdentity(asset));
		
		// May be null when there is no selection.
		List list = AssetHandleList.fromSelection(selection);

		// Download is offered when the asset or any selected asset is shared, or when the asset is
		// linkable.
		if (isShareable(asset, list) || asset.isLinkable()) {
			add(new AssetDownloadDialog(window, new AssetIdentity(asset), list));
		}
		// The link action needs exactly one selected item unless the asset is linkable.
		if ((asset.isShareable() && ListUtils.count(list) == 1) || asset.isLinkable()) {
			add(new AssetDownloadLinkAction(window, asset, list));
		}
		if (asset.isShareable() || asset.isLinkable()) {
			add(new CreateDownloadShareDialog(window, new AssetIdentity(asset), selection));
		}
		// Modify needs a modifiable target and exactly one selected item.
		if (modifyTarget != null && modifyTarget.isModifiable() && ListUtils.count(list) == 1) {
			add(new ModifyAssetDialog(window, new AssetIdentity(asset), modifyTarget));
		}
		if (CollectionUtil.hasItems(paths)) {
			add(new SendToSinkAction(window, list, paths));
		}
		if (asset.isRenamable() && ListUtils.count(list) == 1) {
			add(new RenameAssetDialog(window, new AssetIdentity(asset)));
		}
		// Destroy actions are left out when inDTA is true, and collections get the
		// collection-specific action.
		if (!inDTA) {
			if (asset.isCollection()) {
				add(new DestroyCollectionAction(window, new AssetIdentity(asset), selection));
			} else {
				add(new AssetDestroyDialog(window, new AssetIdentity(asset), selection));
			}
		}
	}

    /**
     * True when the asset itself is shareable. Otherwise it is true if any list member resolves to
     * an asset that is already shared, so members [unresolved, shared] give true. A null list
     * gives false.
     */
    public static boolean isShareable(Asset asset,List list)
    {
        if (asset.isShareable())
        {
            return true;
        }
        
        if (list == null)
        {
            return false;
        }

        for (Iterator it = list.iterator(); it.hasNext(); )
        {
            AssetIdentity         identity = (AssetIdentity)it.next();
            // getAsset may return null, and such members are skipped.
            Asset member = identity.getAsset();
            
            if ((member != null) && member.isShared())
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Asks the QUERY service at the query's path for services matching the registered usages plus
     * "menu" and "asset-query", filtered by object type when one is given. ServiceListParser turns
     * the reply into ServiceName values, which are passed to cb.
     */
    public static void queryUsage(AssetQuery query,ResultCallback2 cb)
    {
        ServerRequest request = ServerRegistry.createRequest();

        if (UsageRegistry.getUsages() != null)
        {
            Iterator it = UsageRegistry.getUsages().iterator();

            while (it.hasNext())
            {
                String usage = (String)it.next();

                request.set("usage",usage);
            }
        }

        if (query.getObjectType() != null)
        {
            request.set("object-type",query.getObjectType());
        }

        request.set("usage","menu");
        request.set("usage","asset-query");

        ServiceListParser parser = new ServiceListParser();

        AssetServices.QUERY.invoke(query.getPath(),request.build(),parser)
                                  .then(cb);
    }
    
    /**
     * Requests the asset's summary format by id, with the registered usages plus "menu", and
     * passes the parsed reply to cb.
     */
    public static void querySummary(AssetIdentity asset,ResultCallback2 cb)
    {
        ServerRequest request = ServerRegistry.createRequest();

        request.set("id",asset.getId());

        if (UsageRegistry.getUsages() != null)
        {
            Iterator it = UsageRegistry.getUsages().iterator();

            while (it.hasNext())
            {
                String usage = (String)it.next();

                request.set("usage",usage);
            }
        }

        request.set("usage","menu");
        request.set("format","summary");

        AssetServices.SUMMARY.invoke(asset.getPath(),request.build(),ResponseParser.INSTANCE)
                                    .then(cb);
    }
}
