/*
 * Supplies a JavaFX Region, the layout node that callers can place in a scene graph.
 */
package app.asset;

import javafx.scene.layout.Region;

public interface RegionProvider {

    public Region getRegion();
}
