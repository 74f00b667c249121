/*
 * Image view for one asset's icon, square at the requested size, whose image is loaded on demand
 * when fetch calls the icon service.
 */
package app.asset;

import javafx.scene.image.ImageView;

public class AssetIcon extends ImageView
{
    public static final ServiceName SERVICE = new ServiceName("asset.icon.get");
    
    /**
     * Constructor.
     */
    
    public AssetIcon(long id,int size)
    {
        this.assetId   = id;
        // Zero or negative sizes fall back to 22, so getIcon(id), which passes -1, yields a
        // 22-pixel icon.
        this.size      = (size > 0 ? size : 22);
        
        setFitHeight(this.size);
        setFitWidth(this.size);
    }
    
    /**
     * Sends the id and size to SERVICE. The handler later decodes the image from the stream, which
     * is also attached to the returned future.
     */
    public SearchResultFuture fetch()
    {
        ServerRequest request = ServerRegistry.createRequest();
        
        request.set("id",assetId);
        request.set("size",size);
        
        ContentStream stream = ContentStreams.create();
        
        return SERVICE
            .execute(request.build(),new AssetIconHandler(this,stream))
            .setStream(stream);
    }
    
    public int getSize() { return size; }
    
    private long assetId;
    private int  size;
}
