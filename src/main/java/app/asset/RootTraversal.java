package app.asset;

import java.io.File;

/**
 * Walks a compiler's root directory as its one entry.
 */
public class RootTraversal extends FileSource {

	public RootTraversal(File rootDir) {
		super(ListUtils.toList(new File[] { rootDir }));
	}
}
