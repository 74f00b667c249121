/*
 * Builds, but does not send, an asset.create request for a directory met during import. The asset
 * is placed under the spec's path, or under "/" when the spec or its path is null. The method
 * returns null when an asset already exists at that path, and ConsumptionSession.consume treats a
 * null request as nothing to upload.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient.ExNotConnected;

import java.io.IOException;
import java.net.ConnectException;

public class AssetCreator {
    public static ServerRequest2 createAsset(ServerConnection server, ImportSpec spec, String assetPath) throws TransientFailure, ExNotConnected, IOException {
        assetPath = Booleans.normalize(assetPath);
        // For example, spec path "/proj" and assetPath "a/b" give "/proj/a/b"; with no spec path
        // the result is "/a/b".
        String path = (spec != null && spec.getPath() != null)
                ? spec.getPath() + "/" + assetPath : "/" + assetPath;
        // The split's name becomes the asset name and its parent the parent path, created on
        // demand through pid create=true.
        PathParts splitPath = PathUtil.split(path, '/', true);
        if (assetExists(server, path)) {
            return null;
        }
        ServerRequest input = new ServerRequest();
        input.add("name", splitPath.name);
        String namespace = spec == null ? null : spec.getNamespace();
        if (Strings.hasText(namespace)) {
            input.add("namespace", new String[]{"create", "true"}, namespace);
        }
        // Each created asset is itself a collection with a unique-name index, so later entries can
        // be placed beneath it.
        input.add("collection", new String[]{"unique-name-index", "true"}, "true");
        input.add("pid", new String[]{"create", "true"}, "path=" + splitPath.parent);
        return new ServerRequest2(server, "asset.create", input.build(), 0);
    }

    /**
     * The existence check is sent at once through server.execute, unlike the returned create
     * request. A ConnectException becomes a TransientFailure so that callers see a retryable
     * error.
     */
    private static boolean assetExists(ServerConnection server, String path) throws TransientFailure {
        ServerRequest input = new ServerRequest();
        input.add("id", "path=" + path);
        Response response;
        try {
            // execute() does not declare the ConnectException it may throw
            if (false) {
                throw (ConnectException) null;
            }
            response = server.execute("asset.exists", input.build());
            return response.getBoolean("exists", false);
        } catch (ConnectException e) {
            throw new TransientFailure(e);
        }
    }
}
