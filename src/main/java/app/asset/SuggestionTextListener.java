package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class SuggestionTextListener implements ChangeListener 
{
    final SuggestionTextField owner;
    
    SuggestionTextListener(SuggestionTextField owner)
    {   this.owner = owner; }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) 
    {
        // Runs only while active, so an active field needs a provider on the next line.
        if (! owner.active)
            return;

        // Cancels any pending search on every change, before a new one can start.
        owner.provider.cancel();

        // if you remove all text before selecting an item
        if (Strings.isBlank(owner.getText())) 
            owner.suggestionMenu.hide();
        else 
        {
            // if you haven't selected an item...
            if (! owner.suppressSearch)
                owner.refreshSuggestions();
        }
    }
}
