/*
 * Adds each queried asset's content size and a count of one to a download panel's totals when the
 * asset can be downloaded, and reports zero totals when the query yields no asset.
 */
package app.asset;

import java.util.ArrayList;

class AssetQueryListener implements ValueCallback
{
    /**
     * Constructor.
     */
    
    AssetQueryListener(AssetDownloadPanel panel)
    {
        this.panel = panel;
    }

    /**
     * ValueCallback Interface.
     */
     
    public void onAssetQuery(Asset asset)
    {
        if (asset != null)
        {
            // An asset that is invisible or not shareable counts only if it is linkable; any other
            // asset adds nothing to the totals.
            if ((asset.isVisible() && asset.isShareable()) || asset.isLinkable())
            {
                // Created lazily on the first counted asset.
                if (panel.assets == null)
                {
                    panel.assets = new ArrayList<AssetItem>();
                }
                
                int  index = -1;
                // An asset without content adds zero bytes but still counts as one.
                long size = 0;
                
                if (asset.getContent() != null)
                {
                    index = asset.getContent().getIndex();
                    size  = asset.getContent().getSize();
                }
                
                AssetItem item = new AssetItem(asset.getName(),asset.getType(),index,false,asset.getNamespace());
                
                // The asset is in the list already, with its id: only its totals are added.
                
                panel.onTotalsUpdated(size,1);
            }
        }
        else
        {
            // A null answer is reported as zero bytes and zero assets.
            panel.onTotalsUpdated(0,0);
        }
    }
    
    @Override
    public void onValue(Object value)
    {
        // Any value that is not an Asset throws ClassCastException here.
        onAssetQuery((Asset)value);
    }
    
    final AssetDownloadPanel panel;
}
