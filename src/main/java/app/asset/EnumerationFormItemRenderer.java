/*
 * Builds the JavaFX control for an enumeration field. A single-choice type gets an editable combo
 * box; a multiple type gets a dropdown with an Add button above a scrolling row of removable tags.
 * Items come either from the type's fixed values or, when the type has a data source, from a
 * ComboBoxDataLoader queried with the editor text. A load flows from loadItems through
 * ComboBoxDataLoader and DataLoadResultHandler to DataLoadCallback, which updates the list and the
 * popup on the FX thread.
 */
package app.asset;

import arc.gui.form.Form;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

public class EnumerationFormItemRenderer implements FormItemRenderer
{

    /**
     * One shared close icon; each tag creates its own node from it.
     */
    private static final Scalable closeIcon = new ImageIcon("/resources/images/window/Close.png", 16, 16);

    @Override
    public Region createRegion(Form form, FormField field, ValueHolder holder, ColumnHelper columnHelper)
    {
        // The cast fails with ClassCastException for any other field type. isMultiple chooses
        // between the two layouts.
        LicenceType enumerationType = (LicenceType) field.descriptor().getType();
        Region result = null;

        if (enumerationType.isMultiple())
        {
            result = createMultiSelectBox(form, field, holder, enumerationType);
        }
        else
        {
            result = createComboBox(form, field, holder, enumerationType);
        }

        return result;
    }

    private static Region createComboBox(Form form, FormField field, ValueHolder holder, LicenceType enumerationType)
    {
        ComboBox comboBox = new ComboBox();

        ControlStyles.apply(comboBox, Style.INPUT);

        Dimensions size = field.maxSize();

        if (size != null)
        {
            comboBox.setMaxWidth(size.width());
            comboBox.setMaxHeight(size.height());
        }

        List enumValues;
        DataLoader loader;
        // A non-null data source means items are fetched on demand; otherwise the fixed values are
        // copied in once, here.
        boolean isUsingLoader = enumerationType.dataSource() != null;

        if (isUsingLoader)
        {
            loader = loaderFor(enumerationType);
        }
        else
        {
            loader = null;
            // Each LicenceEntry is mapped to its value, so this combo box holds raw values, not
            // entries.
            enumValues = CollectionIterator.map(enumerationType.values(), new EnumValueExtractor());

            if (CollectionUtil.isNotEmpty(enumValues))
                comboBox.getItems().addAll(enumValues);
        }

        // Editability and visibility are read from the field once, when the control is built.
        comboBox.editableProperty().set(field.isEnabled());
        comboBox.visibleProperty().set(field.isVisible());
        comboBox.setVisibleRowCount(10);

        if (field.getValue() != null)
            comboBox.setValue(field.getValue());

        String placeholderText = enumerationType.placeholder();

        if (!Strings.isEmpty(placeholderText))
            comboBox.setPlaceholder(new Text(placeholderText));

        // Loader-driven handlers are attached only in loader mode. The mouse handler is attached
        // in both modes; it receives the flag, and a null loader when there is no data source.
        if (isUsingLoader)
            comboBox.armedProperty().addListener(new EnumComboChangeListener(comboBox, loader));

        comboBox.getEditor().setOnMouseClicked(new EnumComboMouseHandler(isUsingLoader, comboBox, loader));

        // The single combo box uses EnumComboKeyHandler, while the multi-select dropdown uses
        // KeyPressHandler.
        if (isUsingLoader)
            comboBox.getEditor().setOnKeyPressed(new EnumComboKeyHandler(comboBox, loader));

        // Every selection change, with both the old and the new item, is validated by
        // ComboValueValidateAction, run through TaskRunner.
        comboBox.getSelectionModel().selectedItemProperty().addListener((ov, value, newValue) -> {
            TaskRunner.run("EnumerationType action event", new ComboValueValidateAction(newValue, field, comboBox, value));
        });

        return comboBox;
    }

    /**
     * Builds a rounded, highlight-coloured chip holding the text and a close icon. Clicking the
     * icon removes the chip from its parent HBox and then calls listener with the click event.
     */
    private static HBox createTag(String name, EventHandler listener)
    {
        HBox resultBox = new HBox(12);
        HBox.setMargin(resultBox, new Insets(8));
        resultBox.setPadding(new Insets(2, 10, 2, 10));
        resultBox.setAlignment(Pos.CENTER_LEFT);

        Style style = Style.HIGHLIGHT;
        Color color = Color.rgb(style.red(), style.green(), style.blue());
        resultBox.setBackground(new Background(new BackgroundFill(color, new CornerRadii(8.0), Insets.EMPTY)));

        Node icon = closeIcon.createNode();
        Text text = new Text(name);

        HBox hbox = new HBox(icon);
        hbox.setBackground(new Background(new BackgroundFill(Color.TRANSPARENT, CornerRadii.EMPTY, Insets.EMPTY)));
        hbox.setAlignment(Pos.CENTER_RIGHT);

        hbox.setOnMouseClicked(event -> {
            // The cast requires the tag to sit directly in an HBox, as createMultiSelectBox
            // arranges. The chip is removed before the listener updates the selection.
            HBox parent = (HBox) resultBox.getParent();
            parent.getChildren().remove(resultBox);
            listener.handle(event);
        });

        hbox.setMaxHeight(22);
        hbox.setMaxWidth(22);

        resultBox.getChildren().addAll(text, hbox);

        return resultBox;
    }

    /**
     * Lays out the dropdown and the Add button above a horizontally scrolling row of tags.
     * selectedItems is the one list shared by the Add handler and every tag's remove callback, and
     * it is written to the field after each change.
     */
    private static Region createMultiSelectBox(Form form, FormField field, ValueHolder holder, LicenceType enumerationType)
    {
        VBox layout = new VBox(5.0);
        ComboBox dropdown = new ComboBox<>();
        Button addButton = new Button("Add");

        addButton.setDisable(true);

        // Add is enabled only when the editor text exactly matches the "key | description" form of
        // some current item. For example, key A1 with description Basic must read "A1 | Basic".
        // Null text disables the button.
        dropdown.getEditor().textProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null)
            {
                boolean containsValue = false;

                for (Object item : dropdown.getItems())
                {
                    LicenceEntry entry = (LicenceEntry) item;
                    // This string must match the one the Add handler writes into the editor and
                    // uses as the tag label.
                    if (Strings.equal(newValue, entry.getKey() + " | " + entry.getDescription()))
                        containsValue = true;
                }
                addButton.setDisable(!containsValue);
            }
            else
                addButton.setDisable(true);
        });

        HBox fieldLayout = new HBox(10.0);
        fieldLayout.getChildren().addAll(dropdown, addButton);
        fieldLayout.setAlignment(Pos.CENTER_LEFT);

        ScrollPane scrollPane = new ScrollPane();
        scrollPane.setVbarPolicy(ScrollBarPolicy.NEVER);
        scrollPane.setHbarPolicy(ScrollBarPolicy.AS_NEEDED);

        scrollPane.setPrefHeight(50);
        scrollPane.setPannable(true);
        scrollPane.maxWidthProperty().bind(layout.widthProperty());

        HBox hbox = new HBox(5.0);
        scrollPane.setContent(hbox);

        // While tags are present, the minimum height of the scroll pane is bound to the row height
        // plus 10. When the row height drops to zero, the preferred height returns to 50.
        hbox.heightProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue.intValue() != 0)
            {
                scrollPane.minHeightProperty().bind(hbox.heightProperty().add(10));
            }
            else
                scrollPane.setPrefHeight(50);
        });

        HBox.setHgrow(hbox, Priority.ALWAYS);
        hbox.setAlignment(Pos.CENTER_LEFT);

        layout.getChildren().addAll(fieldLayout, scrollPane);

        // Entries chosen so far, in the order they were added.
        List<LicenceEntry> selectedItems = new ArrayList<>();

        ControlStyles.apply(dropdown, Style.INPUT);

        Dimensions size = field.maxSize();

        if (size != null)
        {
            dropdown.setMaxWidth(size.width());
            dropdown.setMaxHeight(size.height());
        }

        addButton.setOnMouseClicked(event -> {
            // An entry already in selectedItems is ignored, and one missing from the dropdown
            // items is rejected, so each tag stands for one distinct current entry.
            if (!selectedItems.contains(dropdown.getValue()))
            {
                LicenceEntry validValue = (LicenceEntry) dropdown.getValue();

                if (dropdown.getItems().contains(validValue))
                {
                    selectedItems.add(validValue);
                    // A failure in setValues or setText is printed and swallowed; the entry stays
                    // in selectedItems and its tag is still added.
                    try
                    {
                        field.setValues(selectedItems);

                        dropdown.getEditor().setText(validValue.getKey() + " | " + validValue.getDescription());
                    }
                    catch (Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }

                    // The tag's callback removes the same entry and writes the shortened list back
                    // to the field.
                    hbox.getChildren().add(
                            createTag(validValue.getKey() + " | " + validValue.getDescription(), tagEvent -> { selectedItems.remove(validValue); field.setValues(selectedItems); }));
                }

            }
        });

        DataLoader loader;
        boolean isUsingLoader = enumerationType.dataSource() != null;

        if (isUsingLoader)
        {
            loader = loaderFor(enumerationType);
        }
        else
        {
            loader = null;
            // Unlike the single combo box, the dropdown holds LicenceEntry objects rather than
            // their values.
            dropdown.getItems().addAll((ObservableList) enumerationType.values());
        }

        dropdown.setConverter(new ItemPairStringConverter(enumerationType));

        dropdown.editableProperty().set(field.isEnabled());
        dropdown.visibleProperty().set(field.isVisible());
        dropdown.setVisibleRowCount(10);

        // When the values list is observable, any change to it replaces all dropdown items.
        // Clearing before refilling keeps the entries added above from appearing twice.
        if (enumerationType.values() instanceof ObservableList)
        {
            ((ObservableList) enumerationType.values()).addListener((ListChangeListener) change -> {
                dropdown.getItems().clear();
                dropdown.getItems().addAll((ObservableList) enumerationType.values());
            });

            if (CollectionUtil.isNotEmpty(enumerationType.values()))
            {
                dropdown.getItems().clear();
                dropdown.getItems().addAll(enumerationType.values());
            }
        }

        // The cast requires a single field value to be a LicenceEntry.
        if (field.getValue() != null)
            dropdown.setValue((LicenceEntry) field.getValue());

        String placeholderText = enumerationType.placeholder();

        if (!Strings.isEmpty(placeholderText))
            dropdown.setPlaceholder(new Text(placeholderText));

        dropdown.focusedProperty().addListener(new BooleanValueChangeListener(holder, field));


        if (isUsingLoader)
            dropdown.armedProperty().addListener(new EnumComboChangeListener(dropdown, loader));

        dropdown.getEditor().setOnMouseClicked(new EnumComboMouseHandler(isUsingLoader, dropdown, loader));

        if (isUsingLoader)
            dropdown.getEditor().setOnKeyPressed(new KeyPressHandler(dropdown, loader));

        // In the shown code, only the multi-select dropdown is registered with the form, so it
        // alone follows later form changes through ComboBoxItemListener.
        form.addListener(field, new ComboBoxItemListener(dropdown));

        return layout;
    }

    /**
     * Requests the first 100 items from offset 0, filtered by the editor text. Empty text sends a
     * null filter, which ComboBoxDataLoader turns into a null search string. The text is also
     * passed to DataLoadCallback so it can be restored after the refill.
     */
    protected static void loadItems(ComboBox comboBox, DataLoader loader)
    {
        String inputText = comboBox.getEditor().getText();

        loader.loadData(Strings.isEmpty(inputText) ? null : new TextFilter(inputText), 0L, 100L, new DataLoadCallback(comboBox, inputText));
    }

    private static DataLoader loaderFor(LicenceType enumerationType)
    {
        return createLoader(enumerationType.dataSource());
    }

    /**
     * Each call returns a new loader bound to the given source.
     */
    public static DataLoader createLoader(DataSource dataSource)
    {
        return new ComboBoxDataLoader(dataSource);
    }

}
