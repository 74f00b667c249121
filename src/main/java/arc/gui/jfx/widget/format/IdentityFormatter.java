/*
 * Renders any value as a Text node, joining a collection's elements' toString values with ", " in
 * TEXT mode or "<br/>" in HTML mode and handing the string to the mode to set.
 */
package arc.gui.jfx.widget.format;

import app.asset.CellRenderer;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * Identity formatter.
 */
public class IdentityFormatter implements CellRenderer {
    public static final IdentityFormatter TEXT = new IdentityFormatter(As.TEXT);
    public static final IdentityFormatter HTML = new IdentityFormatter(As.HTML);

    private As mode;

    /**
     * Create/config instance.
     */
    public IdentityFormatter(As mode) {
        this.mode = mode;
    }

    /**
     * Render text.
     */
    @Override
    public Node render(Object context, Object value) {
        Text text = new Text();

        if (value != null) {
            if (value instanceof Collection) {
                // s stays null until the first element, so no separator leads: [a, b] in TEXT mode
                // gives "a, b"; an empty collection passes null to mode.set.
                String s = null;

                for (Object e : (Collection) value) {
                    if (s == null) {
                        s = e.toString();
                    } else {
                        if (mode.equals(As.TEXT)) {
                            s += ", " + e.toString();
                        } else {
                            s += "<br/>" + e.toString();
                        }
                    }
                }

                mode.set(text, s);
            } else {
                mode.set(text, value.toString());
            }
        }

        return text;
    }
}
