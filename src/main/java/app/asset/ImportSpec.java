package app.asset;

/**
 * The options of one import: where its assets go, as the asset options, and how the run goes.
 */
public class ImportSpec extends AssetOptions {

	private String destination;
	private int concurrency = -1;
	private boolean recursive;

	/**
	 * The collection path (for a collection import) or namespace that the files go to.
	 */
	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * The number of files sent at once; -1 when not set.
	 */
	public int getConcurrency() {
		return concurrency;
	}

	public void setConcurrency(int concurrency) {
		this.concurrency = concurrency;
	}

	/**
	 * Folders are always imported with what they hold.
	 */
	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	// The import sets none of the following: the parent must exist, no server task is named,
	// no sizes are counted beforehand, checksums are not read back, links are not followed.

	public boolean isCreateMissing() {
		return false;
	}

	public String getTargetNamespace() {
		return null;
	}

	public String getAssetName() {
		return null;
	}

	public boolean isCountSize() {
		return false;
	}

	public boolean isCountUnits() {
		return false;
	}

	public String getTaskName() {
		return null;
	}

	public long getRemoveAfter() {
		return -1;
	}

	public long getBatchSize() {
		return 100;
	}

	public boolean isFollowSymlinks() {
		return false;
	}

	public boolean isUseBasePath() {
		return false;
	}

	public boolean isVerifyChecksum() {
		return false;
	}
}
