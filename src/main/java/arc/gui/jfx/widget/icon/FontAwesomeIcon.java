/*
 * Draws a string in the FontAwesome font as an icon: a Text inside a padded HBox, with an optional
 * fill and effect. As a Scalable it reports its width and font size as its nominal size, returns
 * itself as its node, and copies itself by rebuilding from its constructor arguments. The static
 * blocks load the font file from the class path when this class and the nested Icon enum are
 * initialised, so the "FontAwesome" family exists before any Text asks for it. Icon turns single
 * glyphs into transparent images by snapshot.
 */
package arc.gui.jfx.widget.icon;

import app.asset.ColorConverter;
import app.asset.ColorSpec;
import app.asset.PaddingUtils;
import app.asset.Scalable;
import app.asset.TextPaint;

import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.effect.Effect;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class FontAwesomeIcon extends Region implements Scalable
{
    private ColorSpec fill;
    private Effect effect;

    private int width;
    private String text;
    private int fontSize;
    private Text label;

    public FontAwesomeIcon(String text, int width, int fontSize)
    {   this(text, width, fontSize, null, null);
    }

    public FontAwesomeIcon(String text, int width, int fontSize, ColorSpec fill, Effect effect)
    {
        this.text = text;
        this.width = width;
        this.fontSize = fontSize;
        this.fill = fill;
        this.effect = effect;

        HBox group = new HBox();

        label = new Text(this.text);
        // The family name resolves only because the static block registered the font; JavaFX falls
        // back to its default font for an unknown family.
        label.setFont(new Font("FontAwesome", this.fontSize));

        if (this.fill != null)
            label.setFill(ColorConverter.toColor(this.fill));

        if (this.effect != null)
            label.setEffect(this.effect);

        group.getChildren().add(label);
        PaddingUtils.setPadding(group, 2.0);

        getChildren().add(group);
    }

    static
    {
        // If the font file is missing, getResource returns null and class initialisation fails.
        Font.loadFont(FontAwesomeIcon.class
                .getResource("/resources/fonts/fontawesome-webfont.ttf")
                .toExternalForm(), 12);
    }

    public void setFill(ColorSpec fill)
    {
        // Only the label's paint changes; the fill field that copy() reuses keeps the constructor
        // value.
        TextPaint.apply(label, fill);
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public Node createNode()
    {
        // Returns this same node, and a JavaFX node can have only one parent, so a second
        // placement needs copy().
        return this;
    }

    @Override
    public FontAwesomeIcon copy()
    {
        // The same fill and effect objects are passed to the copy.
        return new FontAwesomeIcon(
                text, width, fontSize, fill, effect);
    }

    @Override
    public int getIconWidth()
    {
        return width;
    }

    @Override
    public int getFontSize()
    {
        return fontSize;
    }

    /**
     * Glyphs of the font, drawn as images (menu entries).
     */
    public enum Icon
    {
        REMOVE("\uf00d"),
        FILES("\uf0c5");

        private final String glyph;

        Icon(String glyph)
        {   this.glyph = glyph;
        }

        /**
         * Loading Icon does not initialise the outer class, because a class literal alone does not
         * do so, so the font is loaded here too.
         */
        static
        {
            Font.loadFont(FontAwesomeIcon.class
                    .getResource("/resources/fonts/fontawesome-webfont.ttf")
                    .toExternalForm(), 12);
        }

        /**
         * Draws the glyph centred on a transparent width x height image; call on the JavaFX thread.
         */
        public Image image(int width, int height)
        {
            Text text = new Text(glyph);
            // The font size is the shorter side, so 24x16 gives a size-16 glyph.
            text.setFont(new Font("FontAwesome", Math.min(width, height)));

            StackPane pane = new StackPane(text);
            pane.setPrefSize(width, height);
            // resize sets the pane's actual bounds directly, since the pane has no parent to size
            // it, and the StackPane centres the text within them.
            pane.resize(width, height);

            SnapshotParameters parameters = new SnapshotParameters();
            // A transparent fill keeps the area around the glyph clear instead of the default
            // white snapshot background.
            parameters.setFill(Color.TRANSPARENT);
            return pane.snapshot(parameters, new WritableImage(width, height));
        }
    }
}
