package app.asset;

import arc.gui.jfx.widget.input.NumberBox;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

/**
 * Drops a typed character that the filter refuses for the box's text; after one it accepts, the
 * box's callback is told.
 */
public class KeyTypedHandler implements EventHandler<KeyEvent> {

	final NumberBox box;
	final CharFilter filter;

	public KeyTypedHandler(NumberBox box, CharFilter filter) {
		this.box = box;
		this.filter = filter;
	}

	@Override
	public void handle(KeyEvent event) {
		String typed = event.getCharacter();
		if (typed.isEmpty()) {
			return;
		}
		if (!filter.accepts(box.getText(), typed.charAt(0))) {
			event.consume();
			return;
		}
		box.notifyCallback();
	}
}
