package arc.mf.client.util;

import java.io.File;

/**
 * The checksum that the server computed for an asset's content differs from the local file's.
 */
public class CsumMismatchException extends Exception {

	public CsumMismatchException(long id, long localCsum, long serverCsum, File file) {
		super("Checksum mismatch for asset " + id + " from " + file + ": local " + Long.toHexString(localCsum)
				+ ", server " + Long.toHexString(serverCsum));
	}
}
