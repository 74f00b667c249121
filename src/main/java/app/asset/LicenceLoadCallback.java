/*
 * Receives the server's licence list. Each licence element becomes a reference kept in the form's
 * accepted licences and an entry for the choice list, and the entries are gathered first and then
 * added to that observable list in one addAll call.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

class LicenceLoadCallback implements JobCallback {

	final UploadShareForm owner;
	final ObservableList list;

	LicenceLoadCallback(UploadShareForm owner, ObservableList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void onSuccess(Response response) {
		List entries = new ArrayList();
		for (Response licenceResponse : (List<Response>) response.elements("licence")) {
			LicenceRef ref = new LicenceRef(licenceResponse.attribute("id"), licenceResponse.value());
			entries.add(new LicenceEntry(ref.getName(), ref.getLicenceId()));
			this.owner.acceptedLicences.add(ref);
		}
		this.list.addAll(entries);
	}

	@Override
	public boolean onFailure(Throwable t) {
		return false;
	}
}
