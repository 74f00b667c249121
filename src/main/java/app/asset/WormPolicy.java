/*
 * A read-only policy with extra write-once rules: whether collections are covered, path locking,
 * required content, retention and the trigger that starts the state.
 */
package app.asset;

import arc.mf.model.asset.worm.ReadOnlyStateTrigger;

public class WormPolicy extends ReadOnlyPolicy {

	private boolean applyToCollections;

	private boolean lockPath;

	private boolean mustHaveContent;

	private int retention;

	private ReadOnlyStateTrigger trigger;

	public WormPolicy(Response r) {

		super(r);

		applyToCollections = r.getBoolean("apply-to-collections", true);
		lockPath = r.getBoolean("lock-path", false);
		mustHaveContent = r.getBoolean("must-have-content", true);
		// Retention defaults to -1 when absent; trigger defaults to CREATE and is upper-cased
		// before valueOf, so an unknown trigger name throws IllegalArgumentException.
		retention = r.getInt("retention", -1);
		trigger = ReadOnlyStateTrigger
			.valueOf(r.getString("trigger", ReadOnlyStateTrigger.CREATE.name()).toUpperCase());

	}

	public boolean isApplyToCollections() {
		return applyToCollections;
	}

	public boolean isMustHaveContent() {
		return mustHaveContent;
	}

	public int getRetention() {
		return retention;
	}

	public ReadOnlyStateTrigger getTrigger() {
		return trigger;
	}
}
