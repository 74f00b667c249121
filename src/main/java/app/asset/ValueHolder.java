package app.asset;

/**
 * Holds the value of one entry.
 */
public class ValueHolder {
}
