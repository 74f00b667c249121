/*
 * Builds the JavaFX node shown in a table cell from the cell's row object and value.
 */
package app.asset;

import javafx.scene.Node;

public interface CellRenderer
{
    public Node render(Object row, Object value);
}
