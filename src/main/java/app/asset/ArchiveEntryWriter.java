/*
 * Supplies the upload content for one server request: ConsumptionSession.consume builds it from a
 * FileBatch with the entry's name, checksum, size and request label and sets it as the request's
 * writer. When content is written, the batch itself streams into the given output and archive.
 */
package app.asset;

import arc.archive.ArchiveRegistry;
import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient.ExNotConnected;

import java.io.IOException;
import java.io.OutputStream;

class ArchiveEntryWriter extends EntryWriterBase {

    /**
     * infneef is passed through to the base constructor unchanged; consume passes null for it, and
     * csum is null unless the batch holds exactly one file.
     */
    ArchiveEntryWriter(final ConsumptionSession session, final String name, final String infneef,
                       final String csum, final long size, final String label, final FileBatch entry) throws IOException {
        this.session = session;
        this.entry = entry;
        super(name, infneef, csum, size, label);
    }

    @Override
    protected void write(final OutputStream output, final ArchiveOutput archive)
            throws ArchiveRegistry.ExNotAnArchive, ArchiveXmlOutput.ExInvalidType,
            FileSystemCompiler.ExTerminated, ExNotConnected, IOException, InterruptedException {
        // All content comes from the batch; this class adds no bytes of its own.
        this.entry.write(output, archive);
    }

    final ConsumptionSession session;
    final FileBatch entry;
}
