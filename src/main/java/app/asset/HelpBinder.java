package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;

import javafx.scene.Node;
import javafx.scene.control.Tooltip;

/**
 * Puts the field's help on its icon as a tooltip, and hides the icon with the field.
 */
class HelpBinder implements FormItemListener {

	final Node icon;

	HelpBinder(Node icon, Form form, FormItem item, HelpMouseHandler handler, String tooltipText) {
		this.icon = icon;
		if (tooltipText != null) {
			Tooltip.install(icon, new Tooltip(tooltipText));
		}
		form.addListener(item, this);
	}

	@Override
	public void onPropertyChanged(FormItem item, FormItem.Property property) {
		if (property == FormItem.Property.VISIBILITY) {
			icon.setVisible(item.isVisible());
		}
	}

	@Override
	public void onValueChanged(FormItem item) {
	}
}
