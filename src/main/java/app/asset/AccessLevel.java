package app.asset;

/**
 * A level of access to an object on the server; a level includes the levels before it.
 */
public enum AccessLevel {
    ADMINISTER;

    public boolean includes(AccessLevel level) {
        return compareTo(level) >= 0;
    }
}
