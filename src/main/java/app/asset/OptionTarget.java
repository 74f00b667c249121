package app.asset;

/**
 * What a dialog option is opened for.
 */
public interface OptionTarget {
}
