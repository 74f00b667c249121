package app.asset;

/**
 * Something shown by a label.
 */
public interface Labelled {

    String label();
}
