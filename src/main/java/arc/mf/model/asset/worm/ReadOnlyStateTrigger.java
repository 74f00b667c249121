package arc.mf.model.asset.worm;

/**
 * What makes an asset read-only under a WORM policy.
 */
public enum ReadOnlyStateTrigger {

	CREATE
}
