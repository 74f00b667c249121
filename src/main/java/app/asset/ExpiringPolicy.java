/*
 * Read-only policy plus an expiry date; a missing expiry becomes the latest possible Date.
 */
package app.asset;

import java.util.Date;

public class ExpiringPolicy extends ReadOnlyPolicy {

	private Date expiry;

	public ExpiringPolicy(Response r) {

		super(r);

		expiry = r.getDate("expiry", new Date(Long.MAX_VALUE));
	}

	public Date getExpiry() {
		return expiry;
	}
}
