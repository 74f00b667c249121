/*
 * Runnable, passed to TaskRunner, that installs a decoded image on the handler's AssetIcon.
 */
package app.asset;

import javafx.scene.image.Image;

class IconImageSetter implements Runnable
{
    final AssetIconHandler handler;
    final Image            image;
    
    IconImageSetter(AssetIconHandler handler,Image image)
    {
        this.handler = handler;
        this.image   = image;
    }
    
    @Override
    public void run()
    {
        handler.icon.imageProperty().set(image);
    }
}
