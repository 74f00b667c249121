package app.asset;

import java.io.File;

/**
 * Visits files of a tree; true stops the walk.
 */
public interface FileVisitor {

	boolean accept(File file);
}
