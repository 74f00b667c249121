/*
 * Holds one supplemental file of a download shareable: the file's asset id, a token, the shareable
 * id, a size and, once read, its text. The static helpers upload the content, remove the file, or
 * fetch its text. fetchContent gets the file entry from the shareable and calls the content-get
 * service with the shareable's server id and the file's asset id. A ContentReadHandler then stores
 * the returned text on that same object through setContent, so getContent returns null until the
 * handler has run.
 */
package app.asset;

import java.io.IOException;

public class ShareableContent {

    private String token;
    private long shareableId;
    private long assetId;
    private long size;
    private String content;

    private ShareableContent(long assetId, String token, long shareableId, long size) {
        this.token = token;
        this.shareableId = shareableId;
        this.size = size;
        this.assetId = assetId;

    }

    public long getAssetId() {
        return assetId;
    }
    public String getToken() {
        return token;
    }

    public long getShareableId() {
        return shareableId;
    }

    public long getSize() {
        return size;
    }
    
    public static ShareableContent create(DownloadRequest shareable, long id, String token, long shareableId, long size) {
        // The id argument becomes assetId. The constructor is private, so instances come only from
        // this factory.
        return new ShareableContent(id, token, shareableId, size);
    }

    public static void send(DownloadRequest shareable, ShareableContent shareableContent) throws IOException {
        // A null content is skipped here, while sendContent itself does no null check.
        if (shareableContent != null) {
            sendContent(shareable, shareableContent);
        }

    }
    
    public static void sendContent(DownloadRequest shareable, ShareableContent shareableContent) throws IOException {
        DownloadRequest.uploadFileContent(shareable, shareableContent);
    }

    public static void deleteContent(DownloadRequest shareable, long assetId, Resolver handler) {

        ServiceExecutor exec = ShareableServices.removeSupplementalFile.getExecutor();
        ServerRequest request = new ServerRequest();

        request.add("id", shareable.getServerId());
        request.add("oid", assetId);
        // Without a handler, a NoOpResponseHandler takes the reply, so execute always gets a
        // non-null resolver.
        if (handler == null) {
            handler = new NoOpResponseHandler();
        }
        exec.execute(request.build(), handler);
    }

    /**
     * Invoke the remote service and read the result.
     */
    public static void fetchContent(DownloadRequest shareable) {
        ShareableContent sc = shareable.findDoiFile();
        // If the shareable has no such file, no request is sent.
        if (sc != null) {
            ServiceExecutor exec = ShareableServices.getSupplementalFileContent.getExecutor();
            ServerRequest request = new ServerRequest();

            request.add("id", shareable.getServerId());
            request.add("oid", sc.getAssetId());

            ServiceOutput output = new ServiceOutput();
            // The output is attached to the executor before execute, so the service's returned
            // stream is there for ContentReadHandler to read.
            exec.setOutput(output);

            exec.execute(request.build(), new ContentReadHandler(output, sc));
        }

    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
