package app.asset;

/**
 * An object on the server that carries the caller's rights over it.
 */
public interface PermissionHolder {

    Permission permission(AccessLevel level);
}
