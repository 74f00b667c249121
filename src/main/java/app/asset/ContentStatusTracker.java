package app.asset;

/**
 * Keeps the listeners of a panel's status; refresh tells each of them that it changed.
 */
public class ContentStatusTracker extends ListenerList {
}
