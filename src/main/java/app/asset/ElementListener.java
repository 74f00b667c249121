package app.asset;

/**
 * A node listener bound to one tree element.
 */
public interface ElementListener extends NodeListener {
}
