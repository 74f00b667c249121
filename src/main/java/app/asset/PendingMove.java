package app.asset;

import java.io.File;

/**
 * A consumed file waiting to be moved away from the import folder.
 */
public class PendingMove {

	private final File source;
	private final boolean moved;
	private final boolean removeParent;

	public PendingMove(File source, boolean moved, boolean removeParent) {
		this.source = source;
		this.moved = moved;
		this.removeParent = removeParent;
	}

	public File source() {
		return source;
	}

	public boolean isMoved() {
		return moved;
	}

	/**
	 * Whether the source's folder is removed once empty.
	 */
	public boolean removeParent() {
		return removeParent;
	}
}
