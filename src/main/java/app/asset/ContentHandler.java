package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

/**
 * Receives each entry that a compiler matched: the construct, the entry's relative name, its
 * metadata and its content.
 */
public interface ContentHandler {

	/**
	 * Returns true when the entry was sent on.
	 */
	boolean consume(Construct construct, String name, FileMetadata metadata, FileBatch batch)
			throws TransientFailure, ExNotConnected, CsumMismatchException, IOException;
}
