/*
 * A TextField that lists completions in a ContextMenu below it. In word-list mode,
 * refreshSuggestions matches the sorted words set by prefix. With a SuggestionProvider it submits
 * a SuggestionLoadTask as a background task, and performSearch sends a SearchRequest whose results
 * come back through SuggestionResultHandler. Text edits reach refreshSuggestions through
 * SuggestionTextListener, any focus change hides the menu, and a released Enter fires an
 * ActionEvent. The package fields active and suppressSearch let the listener skip or hold back a
 * refresh.
 */
package app.asset;

import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;

public class SuggestionTextField extends TextField 
{
    private final SortedSet words;

    ContextMenu suggestionMenu;
    /**
     * Caps how many matches become menu items.
     */
    int maxSuggestions = 10;

    SuggestionProvider provider;
    private boolean providerBased;

    private int pageSize;
    private long lowerBound;
    private long upperBound;
    private boolean ignoreCase;
    private int minChars = 1;

    /**
     * When set, text edits still cancel the provider and hide the menu on blank text, but they no
     * longer refresh suggestions.
     */
    boolean suppressSearch;
    boolean active;

    public SuggestionTextField(SuggestionProvider provider)
    {
        this();

        // A null provider leaves the field in word-list mode with active false, just like the
        // no-argument constructor, so the text listener ignores edits until setActive(true).
        if (provider == null) return;

        this.provider = provider;
        providerBased = true;

        ignoreCase = true;
        pageSize = 10;
        lowerBound = Long.MAX_VALUE;
        upperBound = Long.MAX_VALUE;

        active = true;
    }

    public SuggestionTextField()
    {
        super();
        words = new TreeSet();
        suggestionMenu = new ContextMenu();

        textProperty().addListener(new SuggestionTextListener(this));
        focusedProperty().addListener(new FocusLostHideListener(this));

        this.setOnKeyReleased(new EnterKeyHandler(this));
    }

    void refreshSuggestions()
    {
        if (providerBased)
            BackgroundTask.submit
            (
                "Loading suggestions",
                new SuggestionLoadTask(this)
            );
        else
        {
            LinkedList possibleWords = new LinkedList();
            // Words starting with the text sort between the text and the text followed by the
            // highest char. For example, "ca" yields "cab" and "cat" but not "cb"; the matching is
            // case-sensitive.
            possibleWords.addAll(words.subSet(getText(), getText() + Character.MAX_VALUE));

            // This tests the whole word set, not the matches, so a non-empty set with no match
            // still shows the menu with a "no suggestions" item.
            if (words.size() > 0)
            {
                showSuggestions(possibleWords);

                if (! suggestionMenu.isShowing())
                    showMenu();
            }
            else 
                suggestionMenu.hide();
        }
    }

    protected void performSearch()
    {
        String text = getText();
        // With the default minChars of 1, an empty field never queries the provider.
        if (text.length() < minChars)
            return;

        showSearchingItem();

        provider.search(new SearchRequest
            (text, ignoreCase, lowerBound, upperBound),
            0L, pageSize, new SuggestionResultHandler(this));
    }

    private void showSearchingItem()
    {
        Label label = new Label("searching ...");
        LabelStyler.apply(label, Style.PLACEHOLDER);

        CustomMenuItem searching_item = new CustomMenuItem(label, true);

        suggestionMenu.getItems().clear();
        suggestionMenu.getItems().add(searching_item);

        showMenu();
    }

    void showMenu()
    {
        suggestionMenu.show(SuggestionTextField.this, Side.BOTTOM, 0, 0);
    }

    void showSuggestions(List possibleWords)
    {
        List<MenuItem> menuItems = new LinkedList<MenuItem>();

        // An empty list becomes a single placeholder item whose action runs NoSuggestionsAction.
        if (ListUtils.isEmpty(possibleWords))
        {
            Label label = new Label("no suggestions");
            LabelStyler.apply(label, Style.PLACEHOLDER);

            CustomMenuItem noResultsItem = new CustomMenuItem(label, true);
            noResultsItem.setOnAction(new NoSuggestionsAction(this));
            menuItems.add(noResultsItem);
        } 
        else
        {
            // With 25 matches and the default cap of 10, only the first 10 become items. Each
            // entry is cast to String, so any list passed in must hold strings.
            int count = Math.min(possibleWords.size(), maxSuggestions);
            for (int i = 0; i < count; i++)
            {
                String result = (String) possibleWords.get(i);

                Label entryLabel = new Label(result);
                CustomMenuItem item = new CustomMenuItem(entryLabel, true);
                item.setOnAction(new SuggestionSelectAction(this, result));
                menuItems.add(item);
            }
        }

        // The items are built first and swapped in together, replacing the earlier items,
        // including the "searching ..." placeholder.
        suggestionMenu.getItems().clear();
        suggestionMenu.getItems().addAll(menuItems);
    }

    public void setMinChars(int minChars)
    {
        this.minChars = minChars;
    }

    public void setActive(boolean active)
    {
        // Only sets the flag that the text listener reads; an inactive field makes no provider
        // call and no menu change while typing.
        this.active = active;
    }
}
