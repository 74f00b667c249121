/*
 * Turns the server's licence list into selectable entries, one per licence element, and records
 * each ref on the form.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

class LicenceResponseHandler implements JobCallback {

	final ObservableList licenceList;
	final DownloadShareForm3 form;

	LicenceResponseHandler(DownloadShareForm3 form,
			ObservableList licenceList) {
		this.form = form;
		this.licenceList = licenceList;
	}

	@Override
	public void onSuccess(Response r) {
		List entries = new ArrayList();
		for (Response lr : (List<Response>) r.elements("licence")) {
			LicenceRef ref = new LicenceRef(lr.attribute("id"), lr.value());
			entries.add(new LicenceEntry(ref.getName(), ref.getLicenceId()));
			form.licences.add(ref);
		}
		// Entries are added in one batch after the loop.
		licenceList.addAll(entries);
	}

	@Override
	public boolean onFailure(Throwable th) {
		// Returns false without touching the list, so no entries appear.
		return false;
	}
}
