package app.asset;

/**
 * The index could not be asked for: the filter box is filled as without the index.
 */
class IndexErrorTask extends IndexMissingTask {

	IndexErrorTask(IndexExistsCallback callback) {
		super(callback);
	}
}
