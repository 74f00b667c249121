package app.asset;

import arc.mf.model.asset.access.AccessControlListCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The access that a namespace grants to one actor, read from an acl element: its actor (type
 * attribute and name) and, under access, one element per access named by its category
 * ("namespace", "asset", "asset-content").
 */
public class AccessControl {

	private final Response acl;

	public AccessControl(Response acl) {
		this.acl = acl;
	}

	/**
	 * The actor's type, for example "user" or "role".
	 */
	public String getType() {
		return acl.getString("actor/@type");
	}

	public String getName() {
		return acl.getString("actor");
	}

	/**
	 * The entries of one category, or null when the control grants none of it.
	 */
	public List<AccessEntry> getEntries(AccessControlListCategory category) {
		List names = acl.valuesOf("access/" + category.name().toLowerCase().replace('_', '-'));
		if (names == null) {
			return null;
		}
		List<AccessEntry> entries = new ArrayList<>();
		for (Object name : names) {
			entries.add(new AccessEntry((String) name));
		}
		return entries;
	}
}
