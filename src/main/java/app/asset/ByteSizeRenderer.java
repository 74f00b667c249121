/*
 * Turns a table cell value into a Text node of byte sizes formatted by ByteFormatter. A Collection
 * gives one formatted line per element, anything else is cast to Number, and a null number is
 * shown as "0 bytes".
 */
package app.asset;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.text.Text;

public class ByteSizeRenderer implements CellRenderer
{
    public static final ByteSizeRenderer INSTANCE = new ByteSizeRenderer();

    private String formatSize(Number bytes)
    {
        if (bytes == null) return "0 bytes";
        return ByteFormatter.format(bytes.longValue());
    }

    @Override
    public Node render(Object row, Object value)
    {
        if (value instanceof Collection)
        {
            // Stays null until the first element, so lines are joined with no leading newline; an
            // empty collection passes null to the Text.
            String text = null;

            Collection values = (Collection) value;
            for (Object item : values)
            {
                if (text == null)
                    text = formatSize((Number) item);

                else
                {
                    text += "\n";
                    text += formatSize((Number) item);
                }
            }
            return new Text(text);
        }
        else
        {
            String text = formatSize((Number) value);
            return new Text(text);
        }
    }
}
