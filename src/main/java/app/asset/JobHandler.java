package app.asset;

/**
 * Takes over a job that was stopped.
 */
interface JobHandler {

	void handle(SyncJob job);
}
