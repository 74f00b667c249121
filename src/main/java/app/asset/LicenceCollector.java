/*
 * Gathers fetched licences for one AccessLink and publishes them with one addAll once the number
 * received equals the number of licences listed in the original reply.
 */
package app.asset;

import java.util.ArrayList;

class LicenceCollector implements JobCallback {
	final ArrayList licences;
	final Response response;
	final AccessLink link;

	LicenceCollector(AccessLink link, ArrayList licences, Response response) {
		this.link = link;
		this.licences = licences;
		this.response = response;
	}

	@Override
	public void onSuccess(Response response) {
		// A failed parse adds null, which still counts toward the total.
		this.licences.add(Licence.parse(response.element("licence")));
		if (this.licences.size() == this.response.element("licences").elements("*").size()) {
			link.licences.addAll(this.licences);
		}
	}

	/**
	 * A failure adds nothing, so the total is then not reached and the link's list stays empty.
	 */
	@Override
	public boolean onFailure(Throwable error) {
		return false;
	}
}
