package app.asset;

import arc.gui.form.FormItem;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Removes an occurrence of a repeatable field from its group.
 */
class RemoveItemHandler implements EventHandler<MouseEvent> {

	final FormItem item;
	final FormGroup group;

	RemoveItemHandler(FormItem item, FormGroup group) {
		this.item = item;
		this.group = group;
	}

	@Override
	public void handle(MouseEvent event) {
		group.remove(item);
	}
}
