/*
 * Edits an optional int within minimum and maximum through an editable JavaFX Spinner held in a
 * Region. The IntegerModel holds the value, and it is set to null when the text is empty or
 * invalid. IntegerSpinnerTextListener updates the model from typed text.
 * IntegerSpinnerValueFactory passes arrow steps to step, which wraps past either bound and writes
 * both the model and the text through setValue. Key handlers go onto the inner spinner through a
 * KeyHandlerList.
 */
package app.asset;

import java.util.regex.Pattern;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Spinner;
import javafx.scene.layout.Region;

public class IntegerSpinner extends Region
{
    /* domain-specific properties */
    int minimum;
    int maximum;

    /**
     * Backs valueProperty; the text listener sets it to null whenever the editor holds no
     * acceptable number.
     */
    IntegerModel model;

    Spinner spinner;
    private KeyHandlerList keyHandler;

    public IntegerSpinner(Integer value, int minimum, int maximum)
    {
        this(minimum, maximum, value);
    }

    public IntegerSpinner(int minimum, int maximum, Integer value)
    {
        this.minimum = minimum;
        this.maximum = maximum;

        model = new IntegerModel();

        spinner = new Spinner();
        getChildren().add(spinner);

        // Only the model takes the initial value; the editor text is not set from it here.
        if (value != null)
            model.setValue(value);
        spinner.setEditable(true);
        spinner.getEditor().setAlignment(Pos.CENTER_RIGHT);

        spinner.setValueFactory(new IntegerSpinnerValueFactory(this));

        // With a non-negative minimum only digits may be typed; otherwise one leading minus is
        // allowed too. Empty text matches both patterns, and the listener turns it into a null
        // value.
        Pattern allowedPattern = (this.minimum >= 0) ? 
                Pattern.compile("\\d*") : Pattern.compile("-?\\d*");

        editorTextProperty().addListener(new IntegerSpinnerTextListener(this, allowedPattern));
    }

    public void selectAllText()
    {
        spinner.getEditor().selectAll();
    }

    public Integer getValue()
    {
        Number model_value = model.getValue();
        if (model_value == null)
            return null;

        return model_value.intValue();
    }

    public void setValue(Integer value)
    {
        // The model is written first and the text second, so the text listener has the last word.
        // For example, setValue(50) on a 0..10 spinner ends with onInvalidText called and the
        // model null.
        model.setValue(value);
        setEditorText(value == null ? null : value.toString());
    }

    public void setText(String text)
    {
        setEditorText(text);
    }

    // convenience methods

    private void setEditorText(String text)
    {
        spinner.getEditor().setText(text);
    }

    private StringProperty editorTextProperty()
    {
        return spinner.getEditor().textProperty();
    }
    
    public IntegerProperty valueProperty()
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
        Integer value = getValue();
        // An empty field steps from minimum, so with range 1..10 a step of +1 gives 2.
        if (value == null)
            value = minimum;

        // wrap to minimum when stepping up from Integer.MAX_VALUE
        if (value == Integer.MAX_VALUE && step > 0)
            value = Integer.valueOf(minimum) + (step-1);

        else
        {
            // With range 1..10, 10 + 1 = 11 wraps to 1 and 1 - 1 = 0 wraps to 10. The MAX_VALUE
            // branch above avoids int overflow; with minimum 0, stepping up from it gives 0.
            value = value + step;

            // wrap around when a bound is crossed
            if (value < minimum)
                value = maximum;

            else if (value > maximum)
                value = minimum;
        }

        // Going through setValue updates the editor text as well, so the spinner shows the stepped
        // value.
        setValue(value);
    }
}
