/*
 * Receives the icon service reply, decodes the image from the content stream, and passes
 * IconImageSetter to TaskRunner to set it on the icon.
 */
package app.asset;

import java.util.List;

import javafx.scene.image.Image;

class AssetIconHandler implements Resolver
{
    /**
     * Constructor.
     */
     
    AssetIconHandler(AssetIcon icon,ContentStream stream)
    {
        this.icon   = icon;
        this.stream = stream;
    }

    /**
     * Resolver Interface.
     */
     
    @Override
    public Void resolve(Response response, List list)
    {
        // The image bytes come from the stream, not from the response object.
        Image image = new Image(stream.getStream());
    
        TaskRunner.execute(new IconImageSetter(this,image));
        
        return null;
    }

    final ContentStream stream;
    final AssetIcon     icon;
}
