package app.asset;

/**
 * Hears the parsed result of a service call.
 */
public interface ResultCallback2<T> extends ValueCallback<T> {
}
