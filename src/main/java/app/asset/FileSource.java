package app.asset;

import java.io.File;
import java.util.List;

/**
 * The files handed to an import, in their order.
 */
public class FileSource extends Traversal {

	private final List files;
	private int index;

	public FileSource(List files) {
		this.files = files;
	}

	@Override
	public boolean hasNext() {
		return index < files.size();
	}

	@Override
	public File next() {
		return hasNext() ? (File) files.get(index++) : null;
	}
}
