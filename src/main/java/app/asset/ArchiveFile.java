package app.asset;

/**
 * A content named as an archive might be.
 */
public class ArchiveFile {

	private final String name;

	public ArchiveFile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
