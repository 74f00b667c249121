package app.asset;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for import paths.
 */
public class Booleans {

	/**
	 * A path with "/" separators and no leading or trailing separator: "\a\b\" gives "a/b".
	 */
	public static String normalize(String path) {
		String p = path.replace('\\', '/');
		while (p.startsWith("/")) {
			p = p.substring(1);
		}
		while (p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	/**
	 * "true" and "yes" in any case, and "1", are true; any other text is false.
	 */
	public static boolean parse(String text) {
		return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || text.equals("1");
	}

	/**
	 * The absolute path of the file, with "/" separators.
	 */
	public static String path(File file) {
		return file.getAbsolutePath().replace('\\', '/');
	}

	public static File first(List files) {
		return files.isEmpty() ? null : (File) files.get(0);
	}

	public static boolean exists(File file) {
		return file.exists();
	}

	public static long length(File file) {
		return file.length();
	}

	public static long lastModified(File file) {
		return file.lastModified();
	}

	public static boolean isSymbolicLink(File file) {
		return Files.isSymbolicLink(file.toPath());
	}

	/**
	 * The files of the folder, sorted by name; null when it is not a folder.
	 */
	public static File[] listFiles(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			Arrays.sort(files);
		}
		return files;
	}

	public static void delete(File file) throws IOException {
		Files.deleteIfExists(file.toPath());
	}

	/**
	 * Deletes the file below root, with what it holds when recursive; the visitor, where given, is
	 * shown each file deleted. root itself is never deleted.
	 */
	public static void delete(File root, File file, boolean recursive, FileVisitor visitor) throws IOException {
		if (file.equals(root)) {
			return;
		}
		if (recursive && file.isDirectory()) {
			for (File child : listFiles(file)) {
				delete(root, child, true, visitor);
			}
		}
		delete(file);
		if (visitor != null) {
			visitor.accept(file);
		}
	}

	/**
	 * Counts the files of the tree, showing each to the visitor until it answers true.
	 */
	public static long countFiles(File file, FileVisitor visitor) {
		if (!file.isDirectory()) {
			visitor.accept(file);
			return 1;
		}
		long count = 0;
		File[] files = listFiles(file);
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				count += countFiles(files[i], visitor);
			} else {
				count++;
				if (visitor.accept(files[i])) {
					break;
				}
			}
		}
		return count;
	}

	/**
	 * The CRC-32 of the file's content, in hexadecimal.
	 */
	public static String checksumOf(File file) throws IOException {
		return Long.toHexString(new FileContent(file).compute(file.length()));
	}

	/**
	 * The extensions of the path's last part, longest first: "a/b.tar.gz" gives "tar.gz" and "gz".
	 */
	public static List extensions(String path) {
		String name = lastPart(path, '/');
		List result = new ArrayList();
		for (int i = name.indexOf('.', 1); i > 0; i = name.indexOf('.', i + 1)) {
			result.add(name.substring(i + 1));
		}
		return result;
	}

	/**
	 * The part after the last separator, or the whole text when there is none.
	 */
	public static String lastPart(String path, char separator) {
		return path.substring(path.lastIndexOf(separator) + 1);
	}
}
