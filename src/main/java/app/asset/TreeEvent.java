package app.asset;

/**
 * Something that happened in a tree.
 */
public class TreeEvent {
}
