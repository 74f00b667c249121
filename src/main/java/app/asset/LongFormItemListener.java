/*
 * Keeps a LongSpinner in step with its form item: property changes show, activate, restyle, focus
 * or select the spinner, and value changes copy a numeric value into it.
 */
package app.asset;

import arc.gui.form.FormItem;

/**
 * Mirrors the field's state and value onto its spinner.
 */
class LongFormItemListener implements FormItemListener {

	final LongFormItemFactory factory;
	final LongSpinner spinner;

	LongFormItemListener(LongFormItemFactory factory, LongSpinner spinner) {
		this.factory = factory;
		this.spinner = spinner;
	}

	@Override
	public void onPropertyChanged(FormItem item, FormItem.Property property) {
		switch (property) {
		case VISIBILITY:
			spinner.setVisible(item.isVisible());
			break;
		case ENABLED:
			spinner.setActive(item.isEnabled());
			FormStyles.applyStyle(spinner, item);
			break;
		case FOCUS:
			if (item.isFocusRequested())
				spinner.requestFocus();
			break;
		case SELECT:
			spinner.selectAllText();
			break;
		default:
			break;
		}
	}

	@Override
	public void onValueChanged(FormItem item) {
		Object value = item.getValue();
		// Only Number values are copied, and only when they differ from the spinner's, so a value
		// the spinner itself wrote into the field is not set again; null leaves the spinner
		// unchanged.
		if (value instanceof Number && !ObjectUtils.equals(((Number) value).longValue(), spinner.getValue()))
			spinner.setValue(((Number) value).longValue());
	}
}
