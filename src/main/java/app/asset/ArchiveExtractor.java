package app.asset;

import arc.streams.StreamCopy;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

/**
 * Writes the entries of an archive into a directory.
 */
public class ArchiveExtractor {

	/**
	 * Gives the number of files written; an existing file is kept unless overwrite is set.
	 */
	public static long extract(Resource archive, File directory, boolean createDirs, boolean overwrite, boolean readonly,
			Transferable progress) throws IOException {
		ArchiveInput in = (ArchiveInput) archive;
		long n = 0;
		String base = directory.getCanonicalPath() + File.separator;
		for (ZipEntry e; (e = in.zip.getNextEntry()) != null;) {
			File f = new File(directory, e.getName());
			if (!f.getCanonicalPath().startsWith(base)) {
				throw new IOException("Archive entry outside the directory: " + e.getName());
			}
			if (e.isDirectory()) {
				f.mkdirs();
				continue;
			}
			if (createDirs) {
				f.getParentFile().mkdirs();
			}
			if (f.exists() && !overwrite) {
				continue;
			}
			long size = StreamCopy.copy(in.zip, f);
			progress.addTransferred(size);
			if (readonly) {
				f.setReadOnly();
			}
			n++;
		}
		return n;
	}
}
