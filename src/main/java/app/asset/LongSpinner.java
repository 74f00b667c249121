/*
 * Edits an optional long within minimum and maximum through an editable JavaFX Spinner that fills
 * its Region. The LongModel holds the value, and it is set to null when the text is empty or
 * invalid. LongSpinnerTextListener updates the model from typed text, and LongSpinnerValueFactory
 * passes arrow steps to step. Stepping past a bound clears the value instead of wrapping, and key
 * handlers go onto the inner spinner through a KeyHandlerList.
 */
package app.asset;

import java.util.regex.Pattern;

import javafx.beans.property.LongProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Spinner;
import javafx.scene.layout.Region;

public class LongSpinner extends Region
{
    /* domain-specific properties */
    long minimum;
    long maximum;

    /**
     * Backs valueProperty; the text listener sets it to null whenever the editor holds no
     * acceptable number.
     */
    LongModel model;

    Spinner spinner;
    private KeyHandlerList keyHandler;

    public LongSpinner(Long value, long minimum, long maximum)
    {
        this(minimum, maximum, value);
    }

    public LongSpinner(long minimum, long maximum, Long value)
    {
        this.minimum = minimum;
        this.maximum = maximum;

        model = new LongModel();

        spinner = new Spinner();
        // Binding to this region's width and height makes the inner spinner's preferred size
        // follow the region.
        spinner.prefWidthProperty().bind(widthProperty());
        spinner.prefHeightProperty().bind(heightProperty());
        getChildren().add(spinner);

        // Only the model takes the initial value; the editor text is not set from it here.
        if (value != null)
            model.setValue(value);
        spinner.setEditable(true);
        spinner.getEditor().setAlignment(Pos.CENTER_RIGHT);

        spinner.setValueFactory(new LongSpinnerValueFactory(this));

        Pattern allowedPattern = (this.minimum >= 0) ? 
                Pattern.compile("\\d*") : Pattern.compile("-?\\d*");

        editorTextProperty().addListener(new LongSpinnerTextListener(this, allowedPattern));
    }

    public boolean hasText()
    {
        String text = getEditorText();
        return ! Strings.isEmpty(text);
    }

    public void selectAllText()
    {
        spinner.getEditor().selectAll();
    }

    public Long getValue()
    {
        Number model_value = model.getValue();
        if (model_value == null)
            return null;

        return model_value.longValue();
    }

    public void setValue(Long value)
    {
        // The text is written first and the model last, so the given value overrides what the text
        // listener derived. For example, setValue(50) on a 0..10 spinner calls onInvalidText yet
        // leaves the model at 50.
        if (value == null)
            setEditorText("");

        else
            setEditorText(value.toString());
        model.setValue(value);
    }

    public void setText(String text)
    {
        setEditorText(text);
    }

    // convenience methods

    private String getEditorText()
    {
        return spinner.getEditor().getText();
    }

    private void setEditorText(String text)
    {
        spinner.getEditor().setText(text);
    }

    private StringProperty editorTextProperty()
    {
        return spinner.getEditor().textProperty();
    }
    
    public LongProperty valueProperty()
    {
        return model;
    }

    // spinner-specific methods

    public void setActive(boolean active)
    {
        super.setDisable(!active);
    }

    /* subclass hooks */

    protected void onInvalidText(String mistakenInput)
    {
    }

    /* key event hooks */

    public void addKeyHandler(EventHandler handler)
    {
        keyHandler = KeyHandlerList.attach(keyHandler, spinner, handler);
    }

    /* internal methods */

    void step(int step)
    {
        Long value = getValue();

        // to prevent a null ptr, set to step on first increment
        if (value == null && step > 0)
            value = Integer.toUnsignedLong(step);

        // then advance normally
        else if (value != null)
            value += step;

        // if user has clicked "down" on an empty field, do nothing
        if (value == null)
            return;

        // Out-of-range results clear the field. With range 5..10, stepping up from empty gives 1,
        // which is below 5, so the field ends empty with a null model; 10 + 1 likewise clears it.
        if (value < minimum || value > maximum)
            value = null;

        setValue(value);
    }
}
