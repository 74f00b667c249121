package app.asset;

import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * A field's summary note.
 */
class HelpTextFlow extends TextFlow {

	HelpTextFlow(Text text) {
		super(text);
	}
}
