package app.asset;

import arc.mf.model.asset.ContentState;

/**
 * Watches the content state of an asset for a job: the state last seen, and the job to cancel when
 * it changes.
 */
class ContentStateWatcher {

	ContentState lastState;
	SyncJob job;
}
