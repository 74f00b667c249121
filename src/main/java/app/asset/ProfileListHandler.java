package app.asset;

import java.util.ArrayList;
import java.util.List;

class ProfileListHandler implements Resolver{
	final LicenceType transformType;
	final AssetDownloadPanel panel;

	ProfileListHandler(AssetDownloadPanel panel, LicenceType lt) {
		this.panel = panel;
		this.transformType = lt;
	}

	@Override
	public Void resolve(Response sm, List need_this) {
		List cats = sm.getList("profile", new ProfileParser(this));
		if(cats == null){
			cats = new ArrayList();
		}
		// "arcitecta" always comes first, even when the reply lists no profiles.
		cats.add(0, new LicenceEntry("arcitecta"));
		this.transformType.setEntries(cats);
		return null;
	}
			
}
