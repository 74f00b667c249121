package app.asset;

/**
 * Receives an object once it is loaded from the server, or null where loading failed.
 */
public interface LoadListener {

    void loaded(Object o);
}
