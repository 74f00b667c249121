/*
 * Hides the owner's suggestion menu on every focus change of the field. The old and new values are
 * ignored, so gaining focus hides the menu as well.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusLostHideListener implements ChangeListener<Boolean>
{
    final SuggestionTextField owner;

    FocusLostHideListener(SuggestionTextField owner)
    {   this.owner = owner; }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, 
            Boolean hadFocus, Boolean hasFocus) 
    {
        owner.suggestionMenu.hide();
    }
}
