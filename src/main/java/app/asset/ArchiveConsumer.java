/*
 * Runs one import. It picks a consumption step, creates a parent collection asset on the server
 * when the spec asks for missing ones to be created, and has the file-system compiler push the
 * source's files through that step. Afterwards it shuts the compiler down and removes the parent
 * again if nothing was imported into it. runImport is the entry point and compileFiles is the
 * overridable hook that runs the compiler. The parent id and path it resolves are written back
 * into the ImportSpec, where ConsumptionSession and AssetCreator read them later. It also
 * implements the compiler listener callbacks, counting completed files and started directories.
 */
package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.file.matching.FileSystemCompiler.ExTerminated;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;
import arc.utils.Task;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class ArchiveConsumer implements CompilerListener {

    public ArchiveConsumer(final FileSystemCompiler compiler, final ImportSpec importSpec, final FileSource source) {
        this.compiler = compiler;
        this.importSpec = importSpec;
        this.fileSource = source;
        finished = false;
        failed = false;
        log = null;
        directoriesStarted = 0L;
        completedCount = 0L;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * The result passed in is filled and returned, or a new one is made when it is null. The step
     * chosen here is kept in currentStep so that abort can reach it.
     */
    public ImportResult runImport(final ServerConnection server, ImportResult result) throws ConstructMetadataException,
            ExTerminated, ExNotConnected, CsumMismatchException, IOException, InterruptedException {
        ConsumptionStep consumptionStep = null;
        ResultCollector resultCollector = null;
        ProgressTracker tracker = null;
        boolean createdParent = false;

        if(result == null) {
            result = new ImportResult();
        }

        // In the finished state a ResultCollector gathers results instead of a live session, and
        // the compiler gets a null progress tracker. Otherwise the ConsumptionSession is also the
        // tracker, and its forwarded lists go back to this compiler through ListSinkAdapter.
        if(isFinished()) {
            consumptionStep = resultCollector = new ResultCollector();
        } else {
            consumptionStep = new ConsumptionSession(server, importSpec, new ListSinkAdapter(this), result);
            tracker = (ProgressTracker)consumptionStep;
        }

        // In the failed state the chosen step is wrapped so that consumption goes through
        // LoggingConsumption with the log stream.
        if(isFailed()) {
            consumptionStep = new LoggingConsumption(log, consumptionStep);
        }

        compiler.setProgressTracker(tracker);
        currentStep = consumptionStep;
        long pid = this.importSpec.getParentId();

        String path = this.importSpec.getPath();

        // A pid of -1 means no parent was given. Only then, and only with create-missing set, is a
        // parent collection looked up or made here.
        if(pid == -1L && this.importSpec.isCreateMissing()) {
            if(Strings.hasText(path)) {
                ServerRequest existsReq = new ServerRequest();
                existsReq.add("id", "path=" + path);
                ServerRequest2 existsCall = new ServerRequest2(server, "asset.exists", existsReq.build(), 0);
                boolean parentExists;

                try {
                    Response existsRep = existsCall.getResponse();
                    parentExists = existsRep.getBoolean("exists", false);
                } finally {
                    existsCall.close();
                }

                // If the path already names an asset, pid stays -1 here, and the later asset.get
                // lookup is skipped because the path is non-empty.
                if(!parentExists) {
                    // The path is split at its last slash, for example "/proj/data/run1" gives
                    // namespace "/proj/data" and name "run1". A path with no slash creates
                    // nothing.
                    int index = path.lastIndexOf("/");
                    if(index >= 0) {
                        String namespace = path.substring(0, index);
                        String name = path.substring(index + 1);
                        ServerRequest namespaceReq = new ServerRequest();
                        namespaceReq.add("namespace", namespace);
                        ServerRequest2 namespaceCall = new ServerRequest2(server, "asset.namespace.exists", namespaceReq.build(), 0);
                        boolean namespaceExists;

                        try {
                            Response namespaceRep = namespaceCall.getResponse();
                            namespaceExists = namespaceRep.getBoolean("exists", false);
                        } finally {
                            namespaceCall.close();
                        }

                        ServerRequest createReq = new ServerRequest();
                        createReq.add("collection", new String[]{"unique-name-index", "true"}, true);
                        // An existing namespace is used directly. Otherwise the collection is
                        // parented by path, with create=true so the missing parent chain is made.
                        if(namespaceExists) {
                            createReq.add("namespace", namespace);
                        } else {
                            createReq.add("pid", new String[]{"create", "true"}, "path=" + namespace);
                        }

                        createReq.add("name", name);
                        ServerRequest2 createCall = new ServerRequest2(server, "asset.create", createReq.build(), 0);

                        try {
                            Response createRep = createCall.getResponse();
                            // The new id becomes the spec's parent id. createdParent marks it as
                            // ours so that an empty import can destroy it at the end.
                            pid = createRep.longValue("id");
                            importSpec.setParentId(pid);
                            createdParent = true;
                        } finally {
                            createCall.close();
                        }
                    }
                }
            } else {
                // With no path, the collection is made in the target namespace, which falls back
                // to the namespace and then to "/". Because create=false, that namespace must
                // already exist.
                ServerRequest createRequest = new ServerRequest();
                String namespace = this.importSpec.getNamespace();
                if(namespace == null) {
                    namespace = "/";
                }

                String targetNamespace = this.importSpec.getTargetNamespace();
                if(Strings.isEmpty(targetNamespace)) {
                    targetNamespace = namespace;
                }

                createRequest.add("collection", new String[]{"unique-name-index", "true"}, true);
                createRequest.add("namespace", new String[]{"create", "false"}, targetNamespace);

                if(!Strings.isEmpty(this.importSpec.getAssetName())) {
                    createRequest.add("name", this.importSpec.getAssetName());
                }
                ServerRequest2 createCall = new ServerRequest2(server, "asset.create", createRequest.build(), 0);

                try {
                    Response createRep = createCall.getResponse();
                    pid = createRep.longValue("id");
                    importSpec.setParentId(pid);
                    createdParent = true;
                } finally {
                    createCall.close();
                }
            }
        }

        // When only a parent id is known, its server path is fetched and stored in the spec.
        // ConsumptionSession.consume uses a non-empty spec path to choose AssetCreator over
        // NamespaceCreator for directories.
        if(Strings.isEmpty(path) && pid > 0L) {
            ServerRequest getRequest = new ServerRequest();
            getRequest.add("xpath", new String[]{"ename", "path"}, "path");
            getRequest.add("id", pid);
            ServerRequest2 getCall = new ServerRequest2(server, "asset.get", getRequest.build(), 0);

            try {
                Response getReply = getCall.getResponse();
                importSpec.setPath(getReply.value("path"));
            } finally {
                getCall.close();
            }
        }

        // The compiler executor is shut down after the compiler has run and before any results or
        // counts are read.
        this.compileFiles(compiler, consumptionStep, importSpec, fileSource);
        this.flushCompiler();
        if(resultCollector != null) {
            result.add(resultCollector.getResults());
            return result;
        } else {
            // flushPendingFiles is called for the files queued through
            // ListSinkAdapter.addPendingFiles before the compiler's completed count is read.
            this.compiler.flushPendingFiles();
            long count = this.compiler.getCompletedCount();
            // If nothing completed and this run created the parent, the parent is destroyed.
            // only-if-no-members asks the server to keep it if it did get members.
            if(count == 0L && createdParent) {
                ServerRequest request = new ServerRequest();
                request.add("id", importSpec.getParentId());
                request.add("only-if-no-members", "true");
                ServerRequest2 destroyCall = new ServerRequest2(server, "asset.destroy", request.build(), 0);

                try {
                    Response destroyRep = destroyCall.getResponse();
                } finally {
                    destroyCall.close();
                }
            }

            return result;
        }
    }

    /**
     * Subclasses override this to feed files differently, as FileListConsumer does. The "bytes"
     * and "skipped" counters registered here are the ones ConsumptionSession.update sets by name.
     */
    protected void compileFiles(FileSystemCompiler compiler, ConsumptionStep step, ImportSpec importSpec, FileSource fileSource)
            throws ConstructMetadataException,
            FileSystemCompiler.ExTerminated, ExNotConnected, CsumMismatchException,
            IOException, InterruptedException {
        final List<ProgressCounter> counters = new ArrayList<ProgressCounter>();
        counters.add(new ProgressCounter("bytes", -1L));
        counters.add(new ProgressCounter("skipped", 0L));
        Task.begin(null, -1L, counters);

        try {
            // Without a FileSource the compiler is run without one; with a source, it processes
            // that source.
            if(fileSource == null) {
                compiler.process(step, false, true);
            } else {
                compiler.process(fileSource, step, false, true);
            }
        } finally {
            // Runs even when processing throws, so every Task.begin here is matched by an end.
            Task.end();
        }

    }

    private void flushCompiler() {
        this.compiler.shutdownExecutor();
    }

    /**
     * This cancels the compiler, then the current step, which for a ConsumptionSession cancels its
     * in-flight server calls. It then shuts the executor down and ignores any error from that.
     * currentStep is only set inside runImport, so abort relies on runImport having reached that
     * point.
     */
    public void abort() {
        this.compiler.cancel();
        this.currentStep.abort();

        try {
            this.compiler.shutdownExecutor();
        } catch (Throwable throwable) {}
    }

    @Override
    public void fileStarted(Construct archive, String name, long sizeBytes) {}

    @Override
    public void fileSkipped(Construct archive, String name, long sizeBytes) {}

    @Override
    public void directoryEnded(Construct archive, String name) {}

    @Override
    public void fileFailed(Construct archive, String name, long sizeBytes) {}

    @Override
    public void fileCompleted(Construct archive, String name, long sizeBytes) {
        ++this.completedCount;
    }

    @Override
    public void progress(long nbProcessed) {
    }

    @Override
    public void directoryStarted(Construct archive, String name) {
        ++this.directoriesStarted;
    }

    @Override
    public void fileDone(Construct archive, String name, long sizeBytes) {}

    @Override
    public void error(Construct archive, String name, Throwable t) {
    }

    /**
     * This field is package-visible because ListSinkAdapter reads it to queue forwarded files.
     */
    FileSystemCompiler compiler;
    private ConsumptionStep currentStep;
    private ImportSpec importSpec;
    private FileSource fileSource;
    private boolean finished;
    private boolean failed;
    /**
     * Set to null in the constructor; it is only handed to LoggingConsumption in the failed state.
     */
    private PrintStream log;
    private long directoriesStarted;
    private long completedCount;
}
