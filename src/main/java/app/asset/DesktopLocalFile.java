package app.asset;

import arc.mf.client.file.LocalFile;

import java.io.File;

/**
 * A local file as the import engine takes it: a java.io.File.
 */
class DesktopLocalFile extends File implements LocalFile {

	DesktopLocalFile(File file) {
		super(file.getPath());
	}
}
