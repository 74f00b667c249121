package app.asset;

import arc.mf.client.ServerClient.ExNotConnected;

import java.io.File;
import java.io.IOException;

/**
 * Follows a compiler's work on one top-level entry: begin, counts of processed, skipped and bytes,
 * end.
 */
public interface ProgressTracker {

	void begin(File file) throws ExNotConnected, IOException;

	void end() throws ExNotConnected, IOException;

	void update(long nbProcessed, long nbSkipped, long nbBytes);
}
