/*
 * Shows a Scalable's node in a StackPane and sets the pane's preferred size to fit the content's
 * nominal size into the space the pane has now. The nominal width comes from getIconWidth and the
 * height from getFontSize. setContent adapts the Scalable with WidgetAdapter, records that nominal
 * size and lays it out. layoutNode computes the preferred size, keeping the aspect ratio while
 * keepAspect is set, and then adds a new node from createNode with the opacity field applied.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

public class ScaledPane extends StackPane
{
    private Scalable content = null;
    private double savedWidth;
    private double savedHeight;

    private Scalable scaledContent = null;
    private double contentWidth;
    private double contentHeight;
    private boolean keepAspect = true;
    private double opacity = 1.0d;

    public ScaledPane()
    {
    }

    public ScaledPane(Scalable content)
    {
        // The width comes from getIconWidth and the height from getFontSize, so an icon of width
        // 16 and font size 12 asks for 16 by 12.
        this(content, content.getIconWidth(), content.getFontSize());
    }

    public ScaledPane(Scalable content, double contentWidth, double contentHeight)
    {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;

        // A -1 for either dimension means no fixed size is wanted, so ResizeUtils.clearSize is
        // called instead of setting a preferred size.
        if (contentWidth == -1 || contentHeight == -1)
        {
            ResizeUtils.clearSize(this);
        }
        else
            this.setPrefSize(contentWidth, contentHeight);

        setContent(content);
    }

    public void setContent(Scalable c)
    {
        applyContent(WidgetAdapter.adapt(c));
    }

    public void refresh()
    {
        // layoutNode always adds a node, so clearing first keeps a refresh from stacking a second
        // node over the first.
        getChildren().clear();
        scaledContent = null;

        if (content != null)
            layoutNode(content, savedWidth, savedHeight);
    }
    
    // private methods
    private void applyContent(Scalable c)
    {
        scaledContent = c;

        // The adapted content's own values replace the width and height given to the constructor.
        contentWidth = scaledContent.getIconWidth();
        contentHeight = scaledContent.getFontSize();

        layoutContent();
    }

    private void layoutContent()
    {
        if (content == null)
            layoutNode(scaledContent, contentWidth, contentHeight);

        else
        {
            layoutNode(content, savedWidth, savedWidth);
            layoutNode(scaledContent, contentWidth, contentHeight);
        }
    }

    private void layoutNode(Scalable wrapper,
            double desired_width, double desired_height)
    {
        // available size
        double available_width = getWidth();
        double available_height = getHeight();

        // A zero width or height means the pane has not been given a size yet. The children are
        // cleared and no preferred size is set, but the node is still added below.
        if (available_width == 0 || available_height == 0)
        {   
            // reset size to allow actual display item to scale
            getChildren().clear();
        }
        else
        {
            // keep the aspect ratio
            if (keepAspect)
            {
                // if horizontal dimension is larger, constrain vertical dimension
                if (desired_width > desired_height)
                {
                    // When the content is wider than tall, desired 200x100 in available 300x80
                    // caps the width at 200 and gives height 100. Since 100 exceeds 80, the height
                    // becomes 80 and the width (int)(80 / 0.5) = 160, so the preferred size is
                    // 160x80.
                    if (available_width > desired_width)
                        available_width = desired_width;

                    double new_height = (int) (available_width * (desired_height / desired_width));

                    // constrain horizontal dimension instead
                    if (new_height > available_height)
                    {
                        new_height = available_height;
                        available_width = ((int) (new_height / (desired_height / desired_width)));
                    }
                    setPrefSize(available_width, new_height);
                }
                else
                {
                    // Content that is taller or square: desired 50x100 in available 100x300 caps
                    // the height at 100 and gives width 50, which fits, so the preferred size is
                    // 50x100.
                    if (available_height > desired_height)
                        available_height = desired_height;

                    double new_width = available_height * (desired_width / desired_height);

                    if (new_width > available_width)
                    {
                        new_width = available_width;
                        available_height = ((int) (new_width / (desired_width / desired_height)));
                    }
                    setPrefSize(new_width, available_height);
                }
            }
            else
            {
                // Each side is capped on its own, so desired 100x50 in available 80x200 gives
                // 80x50.
                if (available_width > desired_width)
                    available_width = desired_width;

                if (available_height > desired_height)
                    available_height = desired_height;

                setPrefSize(available_width, available_height);
            }
        }
        
        // Every call adds a new node, whether or not the pane had a size.
        Node node = wrapper.createNode();
        node.setOpacity(opacity);

        getChildren().add(node);
    }
}
