/*
 * Read-only rules parsed once from a server reply, with a default for each missing setting.
 * Subclasses call this constructor first and then read their own fields.
 */
package app.asset;

import arc.mf.model.asset.worm.ReadOnlyCanAlter;

public class ReadOnlyPolicy {

	private ReadOnlyCanAlter canAlterIf;

	private boolean canMove;

	private boolean destroyOnExpiry;

	private boolean canAddVersions;

	private int minContentCopies;

	private ContentTypeFilter appliesTo;

	public ReadOnlyPolicy(Response r) {

		// Defaults: only a system manager may alter, moves are allowed, no destroy on expiry, no
		// added versions, and one content copy.
		canAlterIf = ReadOnlyCanAlter.valueFromString(
			r.getString("can-alter-if", ReadOnlyCanAlter.SYSTEM_MANAGER.nameToString()));
		canMove = r.getBoolean("can-move", true);
		destroyOnExpiry = r.getBoolean("destroy-on-expiry", false);
		canAddVersions = r.getBoolean("can-add-versions", false);
		minContentCopies = r.getInt("min-number-content-copies", 1);
		// Values go through ContentTypeFilter.parse, so absent or unrecognised values yield ALL.
		appliesTo = ContentTypeFilter.parse(r.getStrings("applies-to"), ContentTypeFilter.ALL);
	}

	public ReadOnlyCanAlter getCanAlterIf() {
		return canAlterIf;
	}

	public boolean isCanMove() {
		return canMove;
	}

	public boolean isDestroyOnExpiry() {
		return destroyOnExpiry;
	}

	public boolean isCanAddVersions() {
		return canAddVersions;
	}

	public int getMinContentCopies() {
		return minContentCopies;
	}

	public ContentTypeFilter getAppliesTo() {
		return appliesTo;
	}

}
