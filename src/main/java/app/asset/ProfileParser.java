/*
 * Maps a profile element to a LicenceEntry named by its text value, or to null when the element
 * has no value.
 */
package app.asset;

class ProfileParser implements Mapper {
	final ProfileListHandler profileList;

	ProfileParser(ProfileListHandler profileList) {
		this.profileList = profileList;
	}

	public LicenceEntry parseEntry(Response profile) {

		String name = profile.value();
		if (name == null) {
			return null;
		} else {
			return new LicenceEntry(name);
		}
	}

	@Override
	public Object apply(Object profile) {
		return parseEntry((Response) profile);
	}	
}
