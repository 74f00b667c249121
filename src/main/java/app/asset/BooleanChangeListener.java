/*
 * Keeps a form field's required status in step with a boolean value. Each real flip adds the
 * target to the validator's required fields or removes it from them.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class BooleanChangeListener implements ChangeListener<Boolean> {
	
	final FormValidator owner;
	final FormField target;

	public BooleanChangeListener(FormValidator owner, FormField target) {
		this.owner = owner;
		this.target = target;
	}
	
	
	public void onChanged(ObservableValue<? extends Boolean> observable,
			Boolean oldValue, Boolean newValue) {
		
		// Repeat notifications that carry an unchanged value are ignored, so the validator is not
		// updated twice.
		if (ObjectUtils.equal(newValue, oldValue)) {
			return;
		}
		
		if (newValue) {
			owner.addRequired(target);
		} else {
			owner.removeRequired(target);
		}
		
	}


	@Override
	public void changed(ObservableValue<? extends Boolean> observable,
			Boolean oldValue, Boolean newValue) {
		onChanged(observable, oldValue, newValue);
		
	}
	
}
