package app.asset;

import javafx.scene.layout.VBox;

/**
 * A built details document: its sections, top to bottom.
 */
public class Document extends VBox {
}
