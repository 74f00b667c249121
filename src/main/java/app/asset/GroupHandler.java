package app.asset;

/**
 * Takes part in drawing a group of a paged form; a single page has none.
 */
public interface GroupHandler {
}
