/*
 * Image view that starts loading an asset's thumbnail as soon as it is built. An "asset.get" job
 * is given a content stream, and ThumbnailLoadHandler decodes that stream into the view's image.
 */
package app.asset;

import javafx.scene.image.ImageView;

public class AssetThumbnail extends ImageView
{
    /**
     * Constructor.
     */

    public AssetThumbnail(String assetId)
    {
        ServerRequest request = ServerRegistry.createRequest();

        request.set("id",assetId);

        loadThumbnail(request);
    }

    private void loadThumbnail(ServerRequest request)
    {
        ContentStream stream = ContentStreams.create();
        SyncJob       job    = new SyncJob("asset.get");

        job.setOptions(request.build());
        job.setQuery(stream);
        // The same stream goes to the callback, which decodes the image from it once the job
        // succeeds.
        job.setCallback(new ThumbnailLoadHandler(this,stream));

        job.start();
    }
}
