package app.asset;

/**
 * A control whose text is typed.
 */
public interface TextEditing {
}
