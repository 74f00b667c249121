/*
 * Filters typed characters for a TextField: each key-typed event builds the text as it would read
 * after insertion, and a DecimalInputFilter may veto it, in which case the event is consumed.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

class CharacterFilterKeyHandler implements EventHandler
{
    final TextField field;
    final DecimalInputFilter filter;
    final FilteredTextFieldFactory factory;

    CharacterFilterKeyHandler(FilteredTextFieldFactory factory, TextField field, DecimalInputFilter filter)
    {
        this.factory = factory;
        this.field = field;
        this.filter = filter;
    }

	@Override
	public void handle(Event event)
	{
		handleKey((KeyEvent) event);
	}

	// Consumes the key when the text with the typed character inserted at the caret is rejected
	public void handleKey(KeyEvent event)
    {
        String character = event.getCharacter();
        // An empty or blank character string is not filtered, and the event goes through.
        if ( Strings.isBlank(character) )
            return;
        char c = character.charAt(0);
        String text = field.getText();
        int cp = field.getCaretPosition();
        // Example: text "12.5" with the caret at 2 and "3" typed gives "123.5", which is what the
        // filter judges.
        text = text.substring(0,cp) + c + text.substring(cp);
        if ( ! filter.accepts(text,c) )
            event.consume();
    }
}
