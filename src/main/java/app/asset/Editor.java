package app.asset;

/**
 * Edits a value in place; a type plug-in without one gives null.
 */
public interface Editor {
}
