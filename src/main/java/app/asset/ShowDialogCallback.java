/*
 * Follows a confirm dialog. On confirmation it reads the chosen DialogOption from the field and
 * opens it with the stored window, target and items. On cancel nothing happens.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

class ShowDialogCallback implements BooleanCallback {
	final FormField field;
	final Window window;
	final OptionTarget type;
	final List items;
	
	ShowDialogCallback(FormField field, Window window, OptionTarget type, List items) {
		this.field = field;
		this.window = window;
		this.type = type;
		this.items = items;
	}
	
	@Override
	public void onResult(boolean flag) {

		if (flag) {
			DialogOption option = (DialogOption)field.getValue();
			option.open(window, type, items);
		}
	}

}
