package app.asset;

import java.io.File;
import java.io.IOException;

/**
 * Writes an exported asset: its content (null for a namespace) in the directory, as its
 * description names it.
 */
public interface ContentWriter {

	boolean write(Stream content, File directory, Response asset) throws IOException;

	boolean writeLink(File directory, String target) throws IOException;
}
