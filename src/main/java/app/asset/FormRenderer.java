/*
 * Turns a Form into a JavaFX node tree. The form's single group becomes one or more column panes,
 * each holding a FormGrid with one row per item: a label, help/add/remove icons, the control from
 * ItemControlRenderer and optional summary help text. Every layout value falls through to
 * single-group rendering, which returns null when the form has more than one group. Each column
 * pane listens to its group through a GroupUpdateListener that holds this renderer, the pane and
 * the grid.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.form.FormLayout;
import arc.gui.form.FormSummaryHelpMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class FormRenderer implements FormPart
{
    /**
     * Creates the control for each row; it receives this renderer as its owner.
     */
    private ItemControlRenderer rowRenderer = new ItemControlRenderer(this);

    @Override
    public Node render(Form form)
    {
        FormLayout layout = form.getLayout();

        // The multi-page and wizard branch does nothing, so those layouts also end in
        // renderSingleGroup.
        if (layout == null || layout.equals(FormLayout.SINGLE_PAGE))
            return renderSingleGroup(form);
        else if (layout.equals(FormLayout.MULTI_PAGE) || layout.equals(FormLayout.WIZARD))
        {

        }
        return renderSingleGroup(form);

    }

    private Node renderSingleGroup(Form form)
    {
        // Only a form with exactly one group is rendered; any other group count returns null.
        if (form.groupCount() == 1)
            return renderGroupOf(form, form.singleGroup(), null);
        else
        {

            return null;
        }
    }

    private Node renderGroupOf(Form form, FormSingleGroup singleGroup, GroupHandler handler)
    {
        return renderGroup(form, singleGroup, handler);
    }

    public Node renderGroup(Form form, FormGroup group, GroupHandler handler)
    {
        ColumnHelper columnHelper = null;

        // A ColumnHelper is created only for aligned columns, and that one instance is shared by
        // every column cell of the group; otherwise null is passed down.
        if (form.hasAlignedColumns())
        {
            columnHelper = new ColumnHelper(form);
        }

        return renderColumns(form, group, handler, columnHelper);
    }

    private Node renderColumns(Form form, FormGroup group, GroupHandler handler, ColumnHelper columnHelper)
    {
        // A single column renders the group directly; more columns are split into sub-groups
        // placed side by side, 8 px apart.
        if (group.columns() == 1)
            return renderCell(form, group, handler, columnHelper);
        else
        {
            Vector v = splitIntoColumns(group);
            HBox hb = new HBox();

            for (int i = 0; i < v.size(); i++)
            {
                Node node = renderCell(form, (FormGroup) v.get(i), handler, columnHelper);
                hb.getChildren().add(node);
                hb.setSpacing(8);
            }

            return hb;
        }
    }

    private Node renderCell(Form form, FormGroup group, GroupHandler handler, ColumnHelper columnHelper)
    {
        GridPane grid = createGrid(form, group, false, columnHelper);

        Pane pane = new StackPane();
        // The width listener receives both the pane and the grid it contains.
        pane.prefWidthProperty().addListener(new PaneWidthListener(this, grid));

        if (form.isDecorated())
        {
            PaneStyles.apply(pane);
            NodeStyles.pad(pane, 2);
        }

        pane.getChildren().add(grid);

        // The listener receives everything used to build this cell: the form, group, pane, grid,
        // handler and column helper.
        group.addListener(new GroupUpdateListener(this, form, group, pane, grid, handler, columnHelper));

        return pane;
    }

    /**
     * Fills columns top to bottom, each taking ceil(itemCount / columns) items in order. For
     * example, 7 items in 3 columns give 3, 3 and 1, while 4 items give 2, 2 and an empty third
     * column. Each sub-group copies the original group's settings.
     */
    private static Vector splitIntoColumns(FormGroup group)
    {
        List list = group.items();

        if (list == null)
            return null;

        int size = group.columns();
        int count = group.itemCount() / size;

        if (group.itemCount() % size != 0)
            count++;

        Vector v = new Vector(size);
        Iterator iter = list.iterator();

        for (int i = 0; i < size; i++)
        {
            FormGroup fixedGroup = new FormGroup();
            fixedGroup.setSettings(group.settings());
            v.add(fixedGroup);

            for (int j = 0; j < count && iter.hasNext(); j++)
                fixedGroup.add((FormItem) iter.next());
        }

        return v;
    }

    /**
     * containsGroups passes a label count of 1. Rows are then adjusted and the grid is marked
     * nested, but only when the grid has row constraints.
     */
    public GridPane createGrid(Form form, FormGroup group, boolean containsGroups, ColumnHelper columnHelper)
    {
        FormGrid grid = buildGrid(form, group, containsGroups ? 1 : 0, columnHelper);

        if (containsGroups && grid.getRowConstraints().size() > 0)
        {
            GridUtils.adjustRows(grid);

            if (containsGroups)
                grid.setNested(true);
        }

        return grid;
    }

    /**
     * Builds one row for each item that yields a control. When the form is decorated without a
     * fixed label width, it tracks the longest label text and sizes the label column from it at
     * the end.
     */
    protected FormGrid buildGrid(Form form, FormGroup group, int labelCount, ColumnHelper columnHelper)
    {
        // The column count is 5 with labels or 1 without when the form is decorated or has a fixed
        // label width; otherwise it is 0.
        int columns = 0;

        if (form.isDecorated() || form.hasFixedLabelWidth())
        {
            columns = form.showLabels() ? 5 : 1;
        }

        FormGrid grid = new FormGrid(columns);

        if (form.spacing() != 0)
        {
            grid.setHgap(form.spacing());
        }

        boolean needsLayout = false;
        String longestLabelText = null;

        if (form.isDecorated())
        {
            PaneStyles.apply(grid);
            needsLayout = true;
        }

        grid.setPadding(new Insets(0));

        // A fixed label width wins over the measured one, so the longest label is no longer
        // tracked.
        if (form.hasFixedLabelWidth())
        {
            grid.setLabelWidth(form.labelWidth());
            needsLayout = false;
        }

        List list = group.items();

        // With no items, the grid is returned empty, already padded and styled.
        if (list == null)
            return grid;

        FormSummaryHelpMode helpDisplay = form.summaryHelpMode();
        int rowNum = 0;

        for (Iterator iter = list.iterator(); iter.hasNext();)
        {
            FormItem item = (FormItem) iter.next();
            FieldDescriptor descriptor = item.descriptor();

            Label label;
            String labelText;
            if (form.showLabels())
            {
                if (descriptor != null && item.label() != null)
                {
                    labelText = item.label() + ":";

                    // Character count is only used to pick the candidate; its real width is
                    // measured after the loop.
                    if (needsLayout)
                        if (longestLabelText == null || labelText.length() > longestLabelText.length())
                            longestLabelText = labelText;

                    label = new Label(labelText);

                    FontWeight weight = null;
                    // A mandatory field gets a bold label unless it is read-only in the form's
                    // current edit mode.
                    boolean isMandatory = descriptor.isMandatory() && !item.isReadOnly(form.editMode());

                    if (isMandatory)
                        weight = FontWeight.BOLD;

                    label.setFont(Font.font("SansSerif", weight, 13));

                    NodeStyles.pad(label, 4);
                    label.setWrapText(false);
                }
                else
                {
                    // Items without a descriptor or label still get an empty Label, so each row
                    // has a label cell.
                    label = new Label();
                }
            }
            else
            {
                label = null;
            }

            if (label != null)
            {
                if (form.hasFixedLabelWidth())
                    label.setPrefWidth(form.labelWidth());

                if (form.labelColor() != null)
                    label.setTextFill(form.labelColor());
            }

            Node summaryHelpNode = createSummaryNode(helpDisplay, form, descriptor);
            ValueHolder holder = null;

            // When a summary node exists, the control gets a NodeValueHolder around it instead of
            // the item's own holder.
            if (summaryHelpNode != null)
                holder = new NodeValueHolder(this, summaryHelpNode);
            else
                holder = item.valueHolder();

            Node control = rowRenderer.createControl(form, item, holder, columnHelper);

            if (control != null)
            {
                // The first row gets no top gap; later rows are spaced by form.spacing(). rowNum
                // counts only rows actually added, so an item without a control adds no row and
                // does not affect the gap.
                int gap = rowNum == 0 ? 0 : form.spacing();

                grid.addRow(label, buildItemControls(form, item, group), control, summaryHelpNode, gap);
                rowNum++;
            }
        }

        // The longest label is measured as bold 13-point text, the weight used for mandatory
        // labels, plus 4 px. For example, text measuring 96 px gives a 100 px label column.
        if (needsLayout && longestLabelText != null)
        {
            Text dummyLabel = new Text(longestLabelText);
            dummyLabel.setFont(Font.font(null, FontWeight.BOLD, 13));
            grid.setLabelWidth(dummyLabel.getLayoutBounds().getWidth() + 4.0);
        }

        return grid;
    }

    /**
     * Returns the three icon nodes in the order help, add, remove, or null when labels are hidden.
     */
    private static List buildItemControls(Form form, FormItem item, FormGroup group)
    {
        if (!form.showLabels())
            return null;

        List buttons = new ArrayList(3);

        buttons.add(createHelpIcon(form, item));
        buttons.add(createAddButton(form, item, group));
        buttons.add(createRemoveButton(form, item, group));

        return buttons;
    }

    /**
     * The tooltip is built from the descriptor's name, description, type name, the type's help
     * text or description, and whether the field is mandatory. The click handler gets the same
     * text plus the item's own help text. A blank icon is used when help is off, or when there is
     * neither text nor a help resource.
     */
    private static Node createHelpIcon(Form form, FormItem item)
    {
        Node button;
        String tooltipText = null;
        HelpMouseHandler helpHandler = null;

        if (form.showHelp())
        {
            FieldDescriptor descriptor = item.descriptor();

            if (descriptor != null)
            {
                // Example: name Size, no description, type Integer with help text "whole number",
                // mandatory, gives "Size:\n\nField data type: Integer\nwhole number\nThis field is
                // mandatory\n".
                String s = descriptor.name() == null ? "" : descriptor.name() + ":\n";

                if (descriptor.description() != null)
                    s += "\n" + descriptor.description() + "\n";

                if (descriptor.getType() != null)
                {
                    s += ("\nField data type: " + descriptor.getType().name() + "\n");
                    String desc = descriptor.getType().helpText();

                    if (desc == null)
                        desc = descriptor.getType().description();

                    if (desc != null)
                        s += desc;
                }
                s += ("\nThis field is " + (descriptor.isMandatory() ? "mandatory" : "optional") + "\n");

                tooltipText = s;
            }

            // The item's own help text only goes to the click handler, not to the binder
            String helpText = tooltipText;

            if (item.helpText() != null)
            {
                if (helpText == null)
                    helpText = "";
                helpText += ("\n" + item.helpText());
            }

            if (helpText != null || item.helpResource() != null)
                helpHandler = new HelpMouseHandler(helpText, item.helpResource());

            if (helpHandler == null)
                button = IconFactory.BLANK.icon().createNode();
            else
            {
                button = new ImageIcon("/resources/images/help.png", 13, 13).createNode();
                button.setOnMousePressed(helpHandler);

                HelpUtils.attach(descriptor, item, button);
            }
        }
        else
        {
            button = IconFactory.BLANK.icon().createNode();
        }

        // A HelpBinder is created for every icon, blank or not; when help is off it receives a
        // null handler and a null tooltip.
        new HelpBinder(button, form, item, helpHandler, tooltipText);
        return button;
    }

    /**
     * A real add icon appears only for a repeatable (maxOccurs above 1), non-fixed field that is
     * not read-only in the current edit mode. It is disabled when the descriptor is not editable,
     * and every other case gets a blank icon.
     */
    private static Node createAddButton(Form form, FormItem item, FormGroup group)
    {
        FieldDescriptor descriptor = item.descriptor();
        Node button;

        if (descriptor == null)
            button = IconFactory.BLANK.icon().createNode();
        else if (descriptor.maxOccurs() > 1 && !descriptor.isFixed())
        {
            if (item.isReadOnly(form.editMode()))
                button = IconFactory.BLANK.icon().createNode();
            else
            {
                button = new ImageIcon("/resources/images/add.png", 13, 13).createNode();
                button.setDisable(!descriptor.isEditable());
                button.setOnMouseClicked(new AddItemHandler(item, group));
            }
        }
        else
            button = IconFactory.BLANK.icon().createNode();

        return button;
    }

    /**
     * Follows the same rules as createAddButton, but wires a RemoveItemHandler.
     */
    private static Node createRemoveButton(Form form, FormItem item, FormGroup group)
    {
        FieldDescriptor descriptor = item.descriptor();
        Node button;

        if (descriptor == null)
            button = IconFactory.BLANK.icon().createNode();
        else if (descriptor.maxOccurs() > 1 && !descriptor.isFixed())
        {
            if (item.isReadOnly(form.editMode()))
                button = IconFactory.BLANK.icon().createNode();
            else
            {
                button = new ImageIcon("/resources/images/remove.png", 13, 13).createNode();
                button.setDisable(!descriptor.isEditable());
                button.setOnMouseClicked(new RemoveItemHandler(item, group));
            }
        }
        else
            button = IconFactory.BLANK.icon().createNode();

        return button;
    }

    /**
     * Returns null for NO_HELP mode or a missing descriptor. The summary falls back to the
     * description only when the form allows it.
     */
    private static Node createSummaryNode(FormSummaryHelpMode mode, Form form, FieldDescriptor descriptor)
    {
        if (!mode.equals(FormSummaryHelpMode.NO_HELP) && descriptor != null)
        {
            String helpText = descriptor.summary();

            if (helpText == null && form.useDescriptionAsSummary())
                helpText = descriptor.description();

            if (helpText != null)
                return createHelpText(helpText);
        }

        return null;
    }

    /**
     * Italic 11-point hint text, wrapped in a HelpTextFlow with a preferred width of 200.
     */
    private static TextFlow createHelpText(String s)
    {
        if (s == null)
            return null;

        Text text = new Text(s);
        text.setFont(Font.font("sans-serif", FontPosture.ITALIC, 11));
        TextStyles.apply(text, Style.HINT);
        HelpTextFlow helpTextFlow = new HelpTextFlow(text);

        helpTextFlow.setPrefWidth(200);

        return helpTextFlow;
    }
}
