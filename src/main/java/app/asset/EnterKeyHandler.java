/*
 * Fires an ActionEvent on the owning suggestion field when Enter is released, because it is
 * installed as the field's key-released handler. Every other key is ignored.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class EnterKeyHandler implements EventHandler<KeyEvent>
{
    final SuggestionTextField owner;
    
    EnterKeyHandler(SuggestionTextField owner)
    {   this.owner = owner;
    }

    @Override
    public void handle(KeyEvent e)
    {
        if (e.getCode() == KeyCode.ENTER)
             owner.fireEvent(new ActionEvent());
    }
}
