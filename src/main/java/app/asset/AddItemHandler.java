package app.asset;

import arc.gui.form.FormItem;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Adds another occurrence of a repeatable field to its group.
 */
class AddItemHandler implements EventHandler<MouseEvent> {

	final FormItem item;
	final FormGroup group;

	AddItemHandler(FormItem item, FormGroup group) {
		this.item = item;
		this.group = group;
	}

	@Override
	public void handle(MouseEvent event) {
		group.add(new FormField(null, item.descriptor()));
	}
}
