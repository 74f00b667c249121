package arc.mf.client.file;

/**
 * A file or folder on this computer.
 */
public interface LocalFile {

	boolean isDirectory();

	long length();
}
