/*
 * An ArchiveConsumer that does not let the compiler walk the source itself. It drains the
 * FileSource into a list and passes that list, with one fixed Construct, to the compiler in a
 * single processFiles call. runImport in the base class still does the parent setup, task counters
 * and cleanup around it.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileListConsumer extends ArchiveConsumer {

    private Construct archive;

    public FileListConsumer(FileSystemCompiler compiler, Construct archive, ImportSpec spec, FileSource source) {
        super(compiler, spec, source);
        this.archive = archive;
    }

    @Override
    protected void compileFiles(FileSystemCompiler compiler, ConsumptionStep step, ImportSpec spec, FileSource source)
            throws FileSystemCompiler.ExTerminated, ExNotConnected, CsumMismatchException, IOException, InterruptedException {
        final List<File> list = new ArrayList<File>();
        // A null from next ends the list. The source must not be null here, unlike in the base
        // compileFiles, which accepts a null source.
        File file = source.next();
        while (file != null) {
            list.add(file);
            file = source.next();
        }
        compiler.processFiles(archive, list, step, null, false, true);

    }

}
