package app.asset;

/**
 * An archive of several entries that one upload carries. The uploads of the import engine carry
 * one entry each, so none is handed to their batches.
 */
public final class ArchiveOutput {

	private ArchiveOutput() {
	}
}
