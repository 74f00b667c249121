/*
 * Checks each edit of an IntegerSpinner's editor text and mirrors it into the spinner's model.
 * Empty text clears the value, and text that does not match the allowed pattern is put back to the
 * previous text. A parsed number within the bounds is stored. A parse failure or an out-of-range
 * number clears the value and calls the onInvalidText hook.
 */
package app.asset;

import java.util.regex.Pattern;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class IntegerSpinnerTextListener implements ChangeListener<String>
{
    final Pattern allowedPattern;
    final IntegerSpinner spinner;
    
    IntegerSpinnerTextListener(IntegerSpinner owner, Pattern pattern)
    {
        spinner = owner;
        allowedPattern = pattern;
    }

    @Override
    public void changed(ObservableValue<? extends String> property, 
            String old_text, String new_text)
    {
        if ( Strings.isEmpty(new_text))
        {
            spinner.model.setValue(null);
            return;
        }

        if (! allowedPattern.matcher(new_text).matches())
        {   spinner.spinner.getEditor().setText(old_text);
            return;
        }

        try
        {
            int new_value = IntParser.parse(new_text);
            if (new_value >= spinner.minimum && new_value <= spinner.maximum)
                spinner.model.set(new_value);

            else
            {   spinner.model.setValue(null);
                spinner.onInvalidText(new_text);
            }
        }
        catch (Throwable th)
        {
            spinner.model.setValue(null);
            spinner.onInvalidText(new_text);
        }
    }
}
