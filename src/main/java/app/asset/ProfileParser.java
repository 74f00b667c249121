package app.asset;

class ProfileParser implements Mapper {
	final ProfileListHandler profileList;

	ProfileParser(ProfileListHandler profileList) {
		this.profileList = profileList;
	}

	public LicenceEntry parseEntry(Response catRef) {

		String le;
		le = catRef.value();
		// A profile without text maps to null instead of an entry.
		if (le == null) {
			return null;
		} else {
			return new LicenceEntry(le);
		}
	}

	@Override
	public Object apply(Object catRef) {
		return parseEntry((Response) catRef);
	}	
}
