/*
 * Handles the server's licence list for the download share form. Each licence element becomes a
 * reference, built from its id attribute and text, and a selectable entry named after it.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.collections.ObservableList;

class LicenceLoadCallback2 implements JobCallback {

	final ObservableList licences;

	final DownloadShareForm2 owner;
	
	LicenceLoadCallback2(DownloadShareForm2 form, ObservableList observableList) {
		this.owner = form;
		this.licences = observableList;
	}


	@Override
	public void onSuccess(Response resp) {
		
		List list = new ArrayList();
		
		Response element;
		
		LicenceEntry entry;
		LicenceRef ref;		
		Iterator i = resp.elements("licence").iterator();
		while(i.hasNext()) {
			
			element = (Response) i.next();
			
			ref = new LicenceRef(element.attribute("id"), element.value());
			
			entry = new LicenceEntry(ref.getName(), ref.getLicenceId());
			
			list.add(entry);
			
			// Each reference is also kept in the form's sharedLicences.
			owner.sharedLicences.add(ref);
		}		
		
		// Added in one call after the loop, so the observable list, and the field showing it, gets
		// a single change.
		this.licences.addAll(list);
	}

	@Override
	public boolean onFailure(Throwable t) {
		return false;
	}
}
