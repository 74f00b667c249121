/*
 * Truncates a text control's content to a maximum length whenever the observed number changes.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextInputControl;

public class TextLengthLimiter implements ChangeListener<Number> {

	final TextInputControl control;
	final int maxLength;

	public TextLengthLimiter(TextInputControl control, int maxLength) {
		this.control = control;
		this.maxLength = maxLength;
	}

	public void onChanged(
			ObservableValue<? extends Number> observable,
			Number oldValue, Number newValue) {

		// Equal old and new values skip the check.
		if (ObjectUtils.equal(oldValue, newValue)) {
			return;
		}
		
		// With maxLength 5, "abcdefg" becomes "abcde"; text of exactly 5 characters is set to the
		// same string.
		if (control.getText().length() >= maxLength) {
            control.setText(control.getText().substring(0, maxLength));
        }

	}

	@Override
	public void changed(ObservableValue<? extends Number> observable,
			Number oldValue, Number newValue) {
		onChanged(observable, oldValue, newValue);		
	}

}
