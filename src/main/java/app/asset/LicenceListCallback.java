/*
 * Handles the licence list response: each licence element becomes a LicenceRef, which is stored in
 * the form's licences list, and a LicenceEntry of its name and id, which goes to the selectable
 * list.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.collections.ObservableList;

class LicenceListCallback implements JobCallback {

	final ObservableList list;
	final UploadShareForm2 owner;

	LicenceListCallback(UploadShareForm2 owner, ObservableList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void onSuccess(Response response) {
		List entries = new ArrayList();
		Iterator iterator = response.elements("licence").iterator();

		while (iterator.hasNext()) {
			Response licence = (Response) iterator.next();
			LicenceRef licenceRef = new LicenceRef(licence.attribute("id"), licence.value());
			entries.add(new LicenceEntry(licenceRef.getName(), licenceRef.getLicenceId()));
			this.owner.licences.add(licenceRef);
		}

		// Entries are gathered first and added with one addAll, so the observable list changes
		// once.
		this.list.addAll(entries);
	}

	@Override
	public boolean onFailure(Throwable e) {
		// Failures return false and add nothing.
		return false;
	}
}
