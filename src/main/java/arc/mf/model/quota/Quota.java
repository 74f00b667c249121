package arc.mf.model.quota;

import app.asset.Response;
import app.asset.User;

/**
 * A storage quota on a namespace, read from its quota element: the bytes allocated, the bytes
 * used below the namespace, a description and the owner.
 */
public class Quota {

	private final long allocation;
	private final long used;
	private final String description;
	private final User owner;

	public Quota(Response r) {
		allocation = r.getLong("allocation");
		used = r.getLong("used", 0);
		description = r.getString("description");
		Response o = r.element("owner");
		owner = o == null ? null : new User(o);
	}

	public long used() {
		return used;
	}

	public long allocation() {
		return allocation;
	}

	/**
	 * What is left of the allocation, e.g. 750 of 1000 with 250 used.
	 */
	public long available() {
		return allocation - used;
	}

	public String description() {
		return description;
	}

	public User owner() {
		return owner;
	}
}
