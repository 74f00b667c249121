package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.Node;

/**
 * Gives a help icon the field's description as its accessible help.
 */
class HelpUtils {

	static void attach(FieldDescriptor descriptor, FormItem item, Node icon) {
		if (descriptor != null) {
			icon.setAccessibleHelp(descriptor.description());
		}
	}
}
