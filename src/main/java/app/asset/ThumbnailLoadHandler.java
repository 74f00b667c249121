/*
 * Job callback for a thumbnail load: on success it decodes the content stream into an Image and
 * passes ThumbnailImageSetter to TaskRunner to set it on the thumbnail.
 */
package app.asset;

import javafx.scene.image.Image;

class ThumbnailLoadHandler implements JobCallback
{
    /**
     * Constructor.
     */
     
    ThumbnailLoadHandler(AssetThumbnail thumbnail,ContentStream stream)
    {
        this.thumbnail = thumbnail;
        this.stream    = stream;
    }

    /**
     * Handle the response 
     */
    @Override
    public void onSuccess(Response response)
    {
        // The image is read from the stream shared with AssetThumbnail, not from the response.
        Image image = new Image(stream.getStream());

        TaskRunner.execute(new ThumbnailImageSetter(this,image));
    }
    
    @Override
    public boolean onFailure(Throwable e)
    {
        return true;
    }

    final ContentStream stream;
    final AssetThumbnail thumbnail;
}
