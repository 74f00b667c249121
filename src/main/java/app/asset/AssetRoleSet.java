/*
 * Groups a named, described list of roles, built directly or from a Response whose role elements
 * RoleParser maps each to a string.
 */
package app.asset;

import java.util.List;

public class AssetRoleSet {
    private String name;

    private String description;

    private List roles;

    public AssetRoleSet(final String name, final String description,
            final List roles) {
        this.name = name;
        this.description = description;
        // An empty or missing list leaves roles unset instead of storing it.
        if (!ListUtils.isEmpty(roles)) setRoles(roles);
    }

    public AssetRoleSet(final Response r) {
        this(r.value("name"), r.value("description"), null);

        roles = r.mapElements("role", new RoleParser(this));
    }

    private void setRoles(final List roles) {
        this.roles = roles;
    }
}
