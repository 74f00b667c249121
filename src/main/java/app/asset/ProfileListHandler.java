/*
 * Fills the metadata transformation choice with the profile names from the profile list response.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

class ProfileListHandler implements Resolver{
	final LicenceType transformType;
	final AssetDownloadPanel panel;

	ProfileListHandler(AssetDownloadPanel panel, LicenceType transformType) {
		this.panel = panel;
		this.transformType = transformType;
	}

	@Override
	public Void resolve(Response response, List outputs) {
		List entries = response.getList("profile", new ProfileParser(this));
		if(entries == null){
			entries = new ArrayList();
		}
		// Putting this entry first guarantees the "arcitecta" value set in initForm is a valid
		// choice. If the response has no profiles, it becomes the only entry.
		entries.add(0, new LicenceEntry("arcitecta"));
		this.transformType.setEntries(entries);
		return null;
	}
			
}
