/*
 * Runnable that ThumbnailLoadHandler passes to TaskRunner; it installs the decoded image on the
 * handler's AssetThumbnail.
 */
package app.asset;

import javafx.scene.image.Image;

class ThumbnailImageSetter implements Runnable
{
    /**
     * Constructor.
     */
     
    ThumbnailImageSetter(ThumbnailLoadHandler handler,Image image)
    {
        this.handler = handler;
        this.image   = image;
    }
    
    /**
     * Runnable Interface.
     */
     
    @Override
    public void run()
    {
        handler.thumbnail.imageProperty().set(image);
    }
    
    final ThumbnailLoadHandler handler;
    final Image                image;
}
