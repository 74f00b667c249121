package arc.mf.model.asset.search;

import app.asset.Response;
import app.asset.SearchInitTask;
import app.asset.SearchResultFuture;
import app.asset.Strings;
import app.asset.TaskExecutor;

/**
 * Information to configure a search for text.
 * 
 */
public class TextSearchConfiguration {

    private boolean enabled;
    private String prompt;
    private Type type;
    private int suggestionMinTextLength;

    /**
     * Creates information to configure a search for text.
     * 
     * @param type The configuration type for text search.
     */
    public TextSearchConfiguration(Type type) {
        this.type = type;
        this.enabled = true;
        // A null type falls through to the wildcard prompt.
        if (this.type == Type.TOKEN) {
            this.prompt = "Search for text tokens";
        } else if (this.type == Type.LITERAL) {
            this.prompt = "Search for text";
        } else {
            this.prompt = "Search for wildcard string";
        }
        this.suggestionMinTextLength = 2;
    }

    /**
     * Creates information to configure a search for assets for the specified text.
     */
    public TextSearchConfiguration(Response textSearch) {
       
        // With no response, fields keep Java defaults: disabled, null type and prompt, and a
        // minimum length of 0.
        if (textSearch == null) {
            return;
        }
        String type = textSearch.getString("type");
        if (type == null) {
            this.type = Type.TOKEN;
        } else {
            // The type is upper-cased to fit the enum names, and an unknown name throws
            // IllegalArgumentException. A missing type means TOKEN.
            this.type = Type.valueOf(type.toUpperCase());
        }
        this.enabled = textSearch.getBoolean("enabled", true);
        // The defaults of enabled true and minimum length 2 match the type-only constructor.
        this.suggestionMinTextLength = textSearch.getInt("suggestion-min-text-length", 2);
        this.prompt = textSearch.getString("prompt");
        // The fallback prompts are the same texts as in the type-only constructor.
        if (this.prompt == null) {
            switch (this.type) {
            case LITERAL:
                this.prompt = "Search for text";
                break;
            case TOKEN:
                this.prompt = "Search for text tokens";
                break;
            default:
                this.prompt = "Search for wildcard string";
            }
        }
    }

    /** Whether text search is enabled. */
    public boolean isEnabled() {
        return this.enabled;
    }

    /** The prompt shown for the search. */
    public String getPrompt() {
        return this.prompt;
    }

    /** The minimum text length before suggestions are offered. */
    public int getSuggestionMinTextLength() {
        return this.suggestionMinTextLength;
    }

    /** Builds the query clause matching the specified text, or null if there is nothing to match. */
    public String describeMatch(String text) {
        if (Strings.isNullOrEmpty(text))
            return null;

        switch (this.type) {
        case LITERAL:
            // For example, "abc" gives "contains literal ('abc')".
            return "contains literal ('" + text + "')";
        case TOKEN:
            // A lone "*" adds no restriction, so null is returned.
            if (text.equalsIgnoreCase("*"))
                return null;
            else
                return "contains '" + text + "'";
        default:
            // Covers every type other than LITERAL and TOKEN. For example, "ab*" gives "matches
            // 'ab*'".
            return "matches '" + text + "'";
        }
    }

    /** Submits the task that loads the default configuration. */
    public static SearchResultFuture createDefault() {
        // Returns at once. The load runs on the shared TaskExecutor.
        return TaskExecutor.instance().submit(new SearchInitTask());
    }

    public Type getType() {
        return this.type;
    }

    public static enum Type {
        LITERAL, TOKEN, WILDCARD
    }

}
