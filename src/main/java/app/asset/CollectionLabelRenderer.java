/*
 * Cell renderer for the collection flag that draws an italic 11-point "Collection" label when the
 * value is true.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.Text;

class CollectionLabelRenderer implements CellRenderer
{
    @Override
    public Node render(Object column,Object value)
    {
        if ((value instanceof Boolean) && ((Boolean)value).booleanValue())
        {
            Text text = new Text("Collection");
            
            text.setFont(Font.font(null,FontPosture.ITALIC,11));
            
            return text;
        }
        // False, null and non-Boolean values render nothing, which leaves the cell empty.
        return null;
    }
}
