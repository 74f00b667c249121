/*
 * Builds a padded StackPane with a light grey 2-pixel border rounded at radius 4, optionally
 * holding one text node. applyStyle gives every instance the same padding and border and lets the
 * style pick only the background fill; INFO also makes the text italic and colours it with
 * Style.INFO_TEXT.
 */
package arc.gui.jfx.widget;

import app.asset.ColorConverter;
import app.asset.Strings;
import app.asset.Style;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.Text;

/**
 * Styled container pane.
 */
public class WellPane extends StackPane {
    /**
     * Create/config instance.
     */
    public WellPane() {
        applyStyle(WellPaneStyle.NORMAL);
    }

    /**
     * Create/config instance.
     */
    public WellPane(String content, WellPaneStyle style) {
        applyStyle(style);
        // createText returns null for empty content and addChild skips null, so empty text leaves
        // a styled pane with no children.
        addChild(createText(content, style));
    }

    /**
     * Create node.
     */
    private Node createText(String content, WellPaneStyle style) {
        if (Strings.isEmpty(content)) {
            return null;
        }

        Text text = new Text(content);

        if (style.equals(WellPaneStyle.INFO)) {
            // A null family keeps the default font, and the size is copied from the default font,
            // so only the posture changes.
            text.setFont(Font.font(null, FontPosture.ITALIC, Font.getDefault().getSize()));

            text.setFill(ColorConverter.toColor(Style.INFO_TEXT));
        }

        return text;
    }

    /**
     * Add child field, if non-null.
     */
    private void addChild(Node node) {
        if (node != null) {
            this.getChildren().add(node);
        }
    }

    /**
     * Apply style.
     */
    private void applyStyle(WellPaneStyle style) {
        this.setPadding(new Insets(10, 15, 10, 15));

        this.setBorder(new Border(new BorderStroke(Color.rgb(227, 227, 227),
            BorderStrokeStyle.SOLID, new CornerRadii(4), new BorderWidths(2))));

        switch (style) {
	        case INFO:
	            // The INFO fill is a brightened Style.INFO_BACKGROUND; its radius of 4 matches the
	            // border so the fill stays inside the rounded corners.
	            this.setBackground(
                    new Background(new BackgroundFill(ColorConverter.toColor(
                        Style.INFO_BACKGROUND).brighter(), new CornerRadii(4), Insets.EMPTY)));
	            break;

	        case NORMAL:
	            this.setBackground(
                    new Background(new BackgroundFill(
                        Color.rgb(245, 245, 245), new CornerRadii(4), Insets.EMPTY)));
	            break;

	        default:
	            break;
        }
    }
}
