package app.asset;

import java.io.File;

/**
 * File names that don't clash.
 */
public class FileNames {

	/**
	 * The first of "name (1).ext", "name (2).ext", ... that does not exist.
	 */
	public static File unique(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		File f = file;
		for (int i = 1; f.exists(); i++) {
			f = new File(file.getParentFile(), base + " (" + i + ")" + ext);
		}
		return f;
	}
}
