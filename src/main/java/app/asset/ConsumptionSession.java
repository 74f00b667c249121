/*
 * Sends each consumed file or directory to the server as its own request and reports progress.
 * consume builds an asset, namespace or service request, attaches the file content where needed,
 * waits for the reply, and can check the stored checksum. begin and end open and close an optional
 * named server task. update batches progress into that task and into the local Task counters.
 * abort sets a terminated flag and cancels every request registered through addCall, which is why
 * addCall, removeCall, abort and the task methods share this object's lock.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.ConsumerService;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;
import arc.utils.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

class ConsumptionSession implements ConsumptionStep, ProgressTracker {

    public ConsumptionSession(final ServerConnection server, final ImportSpec importSpec, final ListConsumer consumer, final ImportResult importResult) {
        runningCalls = new LinkedList();
        terminated = false;
        fileCount = -1L;
        taskUnits = 0L;
        skippedUnits = 0L;
        taskId = -1L;
        totalBytes = 0L;
        bytesDone = 0L;
        bytesReported = 0L;
        lastReportTime = 0L;
        bytesTotalReported = 0L;
        skippedTotalReported = 0L;
        listConsumer = null;
        this.server = server;
        this.spec = importSpec;
        this.listConsumer = consumer;
        result = importResult;
    }

    /**
     * Once terminated is set nothing clears it, so every later addCall fails. Errors from
     * cancelling one call are ignored so the others are still cancelled.
     */
    @Override
    public synchronized void abort() {
        terminated = true;
        Iterator iterator = runningCalls.iterator();
        while (iterator.hasNext()) {
            ServerRequest2 req = (ServerRequest2)iterator.next();
            try {
                req.cancel();
            } catch (Throwable ignored) {}
        }

    }


    private synchronized void addCall(final ServerRequest2 req) {
        if(terminated) {
            // This throws the checked Exception without a declaration. consume calls it before
            // getResponse, so an aborted session never waits on a new request, and consume's outer
            // finally still closes it.
            throw sneakyThrow(new Exception("Consumption has been terminated"));
        } else {
            runningCalls.add(req);
        }
    }

    private synchronized void removeCall(final ServerRequest2 req) {
        runningCalls.remove(req);
    }

    /**
     * Files are counted first because FileSizeCounter adds up totalBytes as a side effect, and
     * that total is sent as the task's byte units. A fileCount of -1 means the count was not taken
     * and "nb" is left out.
     */
    @Override
    public synchronized void begin(final File file) throws ExNotConnected, IOException {
        if(spec.isCountSize()) {
            fileCount = Booleans.countFiles(file, new FileSizeCounter(this));
        } else {
            fileCount = -1L;
        }

        // A task is opened on the server only when the spec names one. The returned id enables the
        // task reporting in update and end.
        if(spec.getTaskName() != null) {
            ServerRequest input = new ServerRequest();
            input.add("name", spec.getTaskName());
            if(fileCount != -1L) {
                input.add("nb", fileCount);
            }

            if(spec.isCountUnits()) {
                input.add("units-of-work", new String[]{"nb", Long.toString(totalBytes)}, "bytes");
            }
            input.add("units-of-work", new String[]{"nb", Long.toString(0L)}, "skipped");
            input.add("remove-after", spec.getRemoveAfter());
            ServerRequest2 req = new ServerRequest2(server, "server.task.named.begin", input.build(), 0);

            try {
                Response response = req.getResponse();
                taskId = response.longValue("task");
            } finally {
                req.close();
            }
        }
    }

    /**
     * This reports whatever update has not yet sent: the items below the batch size, the bytes
     * since the last timed report, and any pending skipped count.
     */
    @Override
    public synchronized void end() throws ExNotConnected, IOException {
        if(taskId != -1L) {
            ServerRequest input = new ServerRequest();
            input.add("id", taskId);
            input.add("nb", taskUnits);
            if(spec.isCountUnits()) {
                input.add("units-of-work", new String[]{"nb", Long.toString(bytesDone - bytesReported)}, "bytes");
            }

            if(skippedUnits > 0L) {
                input.add("units-of-work", new String[]{"nb", Long.toString(skippedUnits)}, "skipped");
            }
            ServerRequest2 req = new ServerRequest2(this.server, "server.task.named.end", input.build(), 0);

            try {
                Response response = req.getResponse();
            } finally {
                req.close();
            }

        }
    }

    /**
     * Local Task counters get running totals, for example bytes 500 then 300 set the "bytes"
     * counter to 500 and then 800. Server reporting happens only when a named task exists.
     */
    @Override
    public synchronized void update(long nbProcessed, long nbSkipped, long nbBytes) {
        if(nbProcessed > 0L) {
            Task.addCompleted(nbProcessed);
        }

        if(nbBytes > 0L) {
            bytesTotalReported += nbBytes;
            Task.setCounter("bytes", bytesTotalReported);
        }

        if(nbSkipped > 0L) {
            skippedTotalReported += nbSkipped;
            Task.setCounter("skipped", skippedTotalReported);
        }

        if(taskId != -1L) {
            taskUnits += nbProcessed;
            skippedUnits += nbSkipped;
            if(nbProcessed > 0L) {
                // Processed counts are sent in batches. With a batch size of 100, calls of 40, 40
                // and 30 send nothing, then 110, and reset both counters to 0. Errors from the
                // report are ignored so that progress never fails an import.
                if(taskUnits >= spec.getBatchSize()) {
                    ServerRequest input = new ServerRequest();
                    input.add("id", taskId);
                    input.add("nb", taskUnits);
                    if(skippedUnits > 0L) {
                        input.add("units-of-work", new String[]{"nb", Long.toString(skippedUnits)}, "skipped");
                    }
                    ServerRequest2 req = new ServerRequest2(this.server, "server.task.named.complete", input.build(), 0);

                    try {
                        Response response = req.getResponse();
                    } catch (Throwable ignored) {
                    } finally {
                        req.close();
                    }

                    taskUnits = 0L;
                    skippedUnits = 0L;
                }
            } else if(spec.isCountUnits() && nbBytes > 0L) {
                bytesDone += nbBytes;
                if(Calendar.getInstance().getTimeInMillis() - lastReportTime > 1000L) {
                    ServerRequest input = new ServerRequest();
                    input.add("id", taskId);
                    input.add("units-of-work", new String[]{"nb", Long.toString(bytesDone - bytesReported)}, "bytes");
                    ServerRequest2 req = new ServerRequest2(this.server, "server.task.named.complete", input.build(), 0);

                    try {
                        Response response = req.getResponse();
                    } catch (Throwable ignored) {
                    } finally {
                        req.close();
                    }

                    lastReportTime = Calendar.getInstance().getTimeInMillis();
                    bytesReported = bytesDone;
                }
            }
        }

    }

    /**
     * Returns true only for an existing symbolic link when the spec does not follow links; a null
     * path gives false.
     */
    public boolean isSymbolicLinkPath(String path){

        if(path == null){
            return false;
        }

        return (Files.isSymbolicLink(Paths.get(path)) && !spec.isFollowSymlinks());
    }

    /**
     * Returns true when a request was sent and answered, and false when there was nothing to send.
     * Either way, when the construct forwards what it consumed and a list consumer is set, the
     * batch is handed on as a list.
     */
    @Override
    public boolean consume(Construct construct, String name, FileMetadata fileInfo, FileBatch batch)
            throws TransientFailure, ExNotConnected, CsumMismatchException, IOException {
        boolean include = true;
        final ConsumerService service = construct.getService();
        ServerRequest2 req;
        if(service == null) {
            // An entry with a negative length and a construct that does not consume directories is
            // treated as a directory. If the construct does not create directories it is dropped;
            // otherwise an asset or namespace is made with no content.
            if(!construct.consumesDirectories() && fileInfo.getLength() < 0L) {
                if(!construct.createsDirectories()) {
                    return false;
                }

                if(Strings.hasText(this.spec.getPath())) {
                    req = AssetCreator.createAsset(this.server, this.spec, name);
                } else {
                    req = NamespaceCreator.createNamespace(this.server, this.spec, name);
                }

                include = false;
            } else {
                String path = name;
                // With the base-path option, the name is joined with "/" before the asset request
                // is opened.
                if(this.spec.isUseBasePath()) {
                    path = PathUtil.join(name, "/");
                }

                req = AssetWriter.open(this.server, construct, this.spec, path, fileInfo, this.result);
                // The metadata is still sent, but no content is attached for metadata-only
                // constructs, constructs that do not upload content, or symbolic links that are
                // not followed.
                if(construct.isMetadataOnly() || !construct.uploadsContent() || isSymbolicLinkPath(fileInfo.getPath())) {
                    include = false;
                }
            }
        } else {
            req = ServiceAssetWriter.build(this.server, construct, this.spec, service, name, fileInfo);
        }

        if(req == null) {
            if(construct.forwardsConsumed() && this.listConsumer != null) {
                this.listConsumer.accept(construct.buildList(batch.getNames(), batch.getFiles()));
            }

            return false;
        } else {
            try {
                if(include) {
                    String csum = null;
                    // A client checksum is sent only for a batch of exactly one file; otherwise
                    // csum stays null.
                    if(CollectionUtil.size(batch.getFiles()) == 1) {
                        csum = Booleans.checksumOf((File)CollectionUtil.first(batch.getFiles()));
                    }
                    ArchiveEntryWriter writer = new ArchiveEntryWriter(this, fileInfo.getName(), null, csum, fileInfo.getLength(), req.getLabel(), batch);
                    req.setWriter(writer);
                }

                this.addCall(req);

                try {
                    final Response response = req.getResponse();
                    if(construct.forwardsConsumed() && this.listConsumer != null) {
                        this.listConsumer.accept(construct.buildList(batch.getNames(), batch.getFiles()));
                    }

                    // The id comes from "id", or from "version/@id" when "id" is absent. The
                    // server's checksum is parsed as hex and compared with the batch checksum; a
                    // mismatch throws CsumMismatchException, and a missing server checksum skips
                    // the check.
                    if(include && this.spec.isVerifyChecksum()) {
                        long id = response.getLong("id", -1L);
                        if(id == -1L) {
                            id = response.longValue("version/@id");
                        }

                        long lCsum = batch.getChecksum();
                        ServerRequest input = new ServerRequest();
                        input.add("id", id);
                        Response response2 = this.server.execute("asset.check.sum.get", input.build());
                        String sCsum = response2.getString("csum");
                        if(sCsum != null) {
                            long lChecksum = Long.parseLong(sCsum, 16);
                            if(lCsum != lChecksum) {
                                throw new CsumMismatchException(id, lCsum, lChecksum, new File(fileInfo.getPath()));
                            }
                        }
                    }
                } finally {
                    // The call is always unregistered, so abort never cancels a request that has
                    // already finished.
                    this.removeCall(req);
                }
            } finally {
                req.close();
            }

            return true;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception escape unchanged. The RuntimeException
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * Package-visible so that FileSizeCounter can add file lengths during begin.
     */
    long totalBytes;
    private LinkedList runningCalls;
    private boolean terminated;
    /**
     * Package-visible so that FileSizeCounter can check the unit-counting option.
     */
    ImportSpec spec;
    private ImportResult result;
    private ListConsumer listConsumer;
    private ServerConnection server;
    private long fileCount;
    private long taskUnits;
    private long skippedUnits;
    /**
     * -1 means no named server task is open; begin sets it and the server-side reporting in end
     * and update checks it.
     */
    private long taskId;
    private long bytesDone;
    private long bytesReported;
    private long lastReportTime;
    private long bytesTotalReported;
    private long skippedTotalReported;
}
