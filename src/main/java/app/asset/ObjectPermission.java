package app.asset;

/**
 * A right at one access level over one object, named by its type and name, and whether it is held.
 */
public class ObjectPermission implements Permission {

    private final String type;
    private final String name;
    private final AccessLevel level;
    private final boolean granted;

    public ObjectPermission(String type, String name, AccessLevel level, boolean granted) {
        this.type = type;
        this.name = name;
        this.level = level;
        this.granted = granted;
    }
}
