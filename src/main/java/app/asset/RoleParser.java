/*
 * Maps each role element Response to its text value; AssetRoleSet uses it to build its role list.
 */
package app.asset;

class RoleParser implements Mapper {
    final AssetRoleSet owner;

    RoleParser(final AssetRoleSet owner) {
        this.owner = owner;
    }

    public String parseRole(final Response r) {
        return r.value();
    }

    @Override
    public Object apply(final Object o) {
        return parseRole((Response) o);
    }
}
