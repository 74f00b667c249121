package app.asset;

/**
 * A right over an object on the server.
 */
public interface Permission {
}
