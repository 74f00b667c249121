/*
 * Exports assets through a ContentWriter while reporting progress to a named server task. begin
 * registers the task and keeps its id, progress accumulates bytes or units and sends completion
 * calls, and end sends what remains. getAsset can first look an asset up by namespace and name,
 * then fetches it by streaming through AssetCallback or by writing a direct reply. Each fetch in
 * flight is tracked so close can abort it. The counters and the request list are guarded by the
 * task's monitor.
 */
package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Remote content export task.
 */
class ExportTask implements Task2, Sink {

    private ServerConnection connection;
    ExportOptions options;
    /**
     * Requests currently running in getAsset. They are added and removed under the task monitor
     * and aborted by close.
     */
    private LinkedList activeRequests = new LinkedList();
    private boolean closed;
    private long totalSize = -1L;
    private long bytesDone = 0L;
    /**
     * Id of the named server task. It stays -1 when begin skipped registration or was never
     * called, and then progress and end send nothing.
     */
    private long taskId = -1L;
    private long unitsDone = 0L;
    /**
     * unitsDone counts all units seen, and unitsReported is the part already sent. Each report
     * sends the difference.
     */
    private long unitsReported = 0L;
    /**
     * Starting at 0 means the first units update is reported at once, since the current time minus
     * 0 exceeds 1000 ms.
     */
    private long lastReportTime;

    public ExportTask(ServerConnection connection, ExportOptions options) {
        this.connection = connection;
        this.options = options;
        this.lastReportTime = 0;
    }

    /**
     * Aborts every active request and ignores failures, so one failed abort does not stop the
     * rest. Entries stay in the list; getAsset's finally block removes them.
     */
    @Override
    public synchronized void close() {
        this.closed = true;
        Iterator iterator = this.activeRequests.iterator();
        while (iterator.hasNext()) {
            ServerRequest2 request = (ServerRequest2) iterator.next();
            try {
                request.abort();
            } catch (Throwable ignored) {
            }
        }
    }

    private synchronized void removeRequest(ServerRequest2 call) {
        this.activeRequests.remove(call);
    }

    /**
     * With a null name it returns early and leaves taskId at -1. The "task" value of the reply
     * becomes taskId, and the call is released even if it fails.
     */
    @Override
    public synchronized void begin() throws ServerClient.ExNotConnected, IOException {
        if (this.options.getName() == null) {
            return;
        }
        if (this.options.isTrackSize()) {
            this.totalSize = this.options.getSize();
        }
        else {
            this.totalSize = -1L;
        }
        ServerRequest request = new ServerRequest();
        request.add("name", this.options.getName());
        if (this.totalSize != -1L) {
            request.add("nb", this.totalSize);
        }
        if (this.options.isUnitsOfWork()) {
            request.add("units-of-work", new String[] { "nb", Long.toString(this.options.getUnitsSize()) }, "bytes");
        }
        request.add("remove-after", this.options.getRemoveAfter());
        ServerRequest2 call = new ServerRequest2(this.connection, "server.task.named.begin", request.toXml(), 0);
        try {
            this.taskId = call.execute().longValue("task");
        } finally {
            call.release();
        }
    }

    /**
     * Sends the bytes not yet reported and the units not yet reported. For example, unitsDone 50
     * and unitsReported 30 send 20.
     */
    @Override
    public synchronized void end() throws ServerClient.ExNotConnected, IOException {
        if (this.taskId != -1L) {
            ServerRequest request = new ServerRequest();
            request.add("id", this.taskId);
            request.add("nb", this.bytesDone);
            if (this.options.isUnitsOfWork()) {
                request.add("units-of-work", new String[] { "nb", Long.toString(this.unitsDone - this.unitsReported) }, "bytes");
            }
            ServerRequest2 call = new ServerRequest2(this.connection, "server.task.named.end", request.toXml(), 0);
            try {
                call.execute();
            } finally {
                call.release();
            }
        }
    }

    /**
     * A positive deltaBytes is handled as bytes, and deltaUnits is then ignored. Units are counted
     * only when deltaBytes is zero or negative and units of work are enabled. After a byte report
     * the byte counter resets to 0.
     */
    @Override
    public synchronized void progress(long deltaBytes, long deltaUnits) throws ServerClient.ExNotConnected, IOException {
        if (this.taskId != -1L) {
            if (deltaBytes > 0L) {
                this.bytesDone += deltaBytes;
                if (this.bytesDone >= this.options.getBatchSize()) {
                    ServerRequest request = new ServerRequest();
                    request.add("id", this.taskId);
                    request.add("nb", this.bytesDone);
                    ServerRequest2 call = new ServerRequest2(this.connection, "server.task.named.complete", request.toXml(), 0);
                    try {
                        call.execute();
                    } finally {
                        call.release();
                    }
                    this.bytesDone = 0L;
                }
            }
            else {
                if ((this.options.isUnitsOfWork()) && (deltaUnits > 0L)) {
                    this.unitsDone += deltaUnits;

                    // Unit reports are limited to one per second. Units counted in between are
                    // included in the next report or in end.
                    if (Calendar.getInstance().getTimeInMillis() - this.lastReportTime > 1000L) {
                        ServerRequest request = new ServerRequest();
                        request.add("id", this.taskId);
                        request.add("units-of-work", new String[] { "nb", Long.toString(this.unitsDone - this.unitsReported) }, "bytes");
                        ServerRequest2 call = new ServerRequest2(this.connection, "server.task.named.complete", request.toXml(), 0);
                        try {
                            call.execute();
                        } finally {
                            call.release();
                        }
                        this.lastReportTime = Calendar.getInstance().getTimeInMillis();
                        this.unitsReported = this.unitsDone;
                    }
                }
            }
        }
    }

    /**
     * When lookup by name is enabled, it queries for an asset with content matching the namespace
     * and name, optionally ignoring case. It fills the reference's meta, type and content from the
     * result, and returns false if nothing matches. Namespaces and links are written without a
     * fetch.
     */
    @Override
    public boolean getAsset(AssetSession session, AssetRef ref, FetchOptions fetchOptions, ContentWriter writer) throws ServerClient.ExNotConnected, IOException {
        if (fetchOptions.lookupByName()) {
            int nbResults = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("<where> namespace='" + ServerRequest.escape(Strings.escape(ref.getNamespace())) + "' and name=");
            if (fetchOptions.ignoreCase()) {
                sb.append("ignore-case('" + ServerRequest.escape(Strings.escape(ref.getName())) + "')");
            }
            else {
                sb.append("'" + ServerRequest.escape(Strings.escape(ref.getName())) + "'");
            }
            sb.append(" and asset has content</where><action>get-meta</action>");
            ServerRequest2 lookup = new ServerRequest2(this.connection, "asset.query", sb.toString(), 0);
            try {
                Response lookupResponse = lookup.execute();
                if ((lookupResponse != null) && (lookupResponse.hasChildren())) {
                    Response lookupAsset = lookupResponse.element("asset");
                    if ((lookupAsset != null) && (lookupAsset.hasChildren())) {
                        // A case-insensitive match can return a differently cased name. The
                        // reference takes the server's name and path so later writing uses them.
                        if ((fetchOptions.ignoreCase()) && (!Strings.equal(ref.getName(), lookupAsset.value("name")))) {
                            ref.setName(lookupAsset.value("name"));
                            ref.setPath(lookupAsset.value("path"));
                        }
                        Response meta = lookupAsset.element("meta");
                        ContentType type = new ContentType(lookupAsset.getString("type", "content/unknown"));
                        ref.setMeta(meta);
                        ref.setType(type);
                        // No cache is passed, so an archive-store type lookup queries the server
                        // on every call.
                        ref.setContent(AssetContents.toContent(this.connection, null, lookupAsset.element("content")));
                        nbResults = 1;
                    }

                }

            } finally {
                lookup.release();
            }

            if (nbResults == 0) {
                return false;
            }
        }
        BoolResult result = new BoolResult();
        if (ref.isNamespace()) {
            // The namespace is written with a null stream and null reply. The writer's result is
            // ignored and true is returned.
            writer.write(null, this.options.getDirectory(), null);
            return true;
        }
        if (ref.isLink()) {
            return writer.writeLink(this.options.getDirectory(), ref.linkTarget());
        }
        ServerRequest2 call = AssetGetRequests.createGetRequest(this.connection, session, this.options, ref, fetchOptions);
        if (call == null) {
            return false;
        }
        // Registered under the monitor so a concurrent close can abort this fetch.
        synchronized (this) {
            this.activeRequests.add(call);
        }
        try {
            TransformPolicy policy = session.transformPolicy();
            boolean useStreams = true;
            // Content is streamed when the asset has content and the policy is absent or
            // streaming. Otherwise a direct policy executes the call and writes the reply's asset
            // element. Any other case returns false without executing.
            if ((ref.hasContent()) && ((policy == null) || ((policy != null) && (policy.isStreaming())))) {
                call.executeWith(null, new AssetCallback(this, result, writer, ref));
                useStreams = false;
            }
            if (useStreams) {
                if ((policy != null) && (policy.isDirect())) {
                    Response response = call.execute();
                    result.setValue(writer.write(null, this.options.getDirectory(), response.element("asset")));
                }
                else {
                    return false;
                }
            }
        } catch (Throwable t) {
            result.setValue(false);
            throw t;
        } finally {
            removeRequest(call);
            call.release();
        }
        return result.getValue();
    }

    /**
     * Describes the XSLT transform provider and returns true if any of its profiles has a name
     * attribute equal to profile. A null reply or an empty profile list gives false.
     */
    @Override
    public boolean hasTransformProvider(String profile) throws ServerClient.ExNotConnected, IOException {
        ServerRequest request = new ServerRequest();
        request.add("provider", "XSLT");
        Response response = new ServerRequest2(this.connection, "asset.meta.transform.provider.describe", request.toXml(), 0).execute();
        if (response != null) {
            List profiles = response.elements("provider/profile");
            if (ListUtils.isNotEmpty(profiles)) {
                Iterator pit = profiles.iterator();
                while (pit.hasNext()) {
                    Response p = (Response) pit.next();
                    if (Strings.equal(p.value("@name"), profile)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
