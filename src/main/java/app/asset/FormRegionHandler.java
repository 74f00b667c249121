package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/**
 * Keeps a read-only field's region in step with the field: visibility and shown value.
 */
class FormRegionHandler implements FormItemListener {

	final Region region;

	FormRegionHandler(Region region) {
		this.region = region;
	}

	@Override
	public void onPropertyChanged(FormItem item, FormItem.Property property) {
		if (property == FormItem.Property.VISIBILITY) {
			region.setVisible(item.isVisible());
		}
	}

	@Override
	public void onValueChanged(FormItem item) {
		if (region instanceof Label && item.getValue() != null) {
			((Label) region).setText(item.valueAsString());
		}
	}
}
