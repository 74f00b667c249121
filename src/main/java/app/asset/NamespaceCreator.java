/*
 * Builds an asset.namespace.create request for an asset path, and asks asset.namespace.exists
 * first so that an existing namespace yields null and no request.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.net.ConnectException;

public class NamespaceCreator {

    public static ServerRequest2 createNamespace(ServerConnection connection,
                                                 AssetOptions options, String assetPath) throws TransientFailure,
            ServerClient.ExNotConnected, IOException {
        // The normalized path goes under the options' parent namespace, or under "/" when there
        // are no options or no parent; with parent "/data" and a normalized path "x", the
        // namespace is "/data/x".
        String storePart = Booleans.normalize(assetPath);
        String namespace = options != null && options.getParentNamespace() != null ? options.getParentNamespace() + "/" + storePart : "/" + storePart;
        ServerRequest args = new ServerRequest();
        // The request is built with all=true before the existence check, but it is only used when
        // the check says the namespace is absent.
        args.setWithAttributes("namespace", new String[]{"all", "true"}, namespace);
        if (namespaceExists(connection, namespace)) {
            return null;
        }
        // The request is returned with an upload value of 0, and the caller has to run it.
        return new ServerRequest2(connection, "asset.namespace.create", args.build(), 0);
    }

    private static boolean namespaceExists(ServerConnection connection,
                                           String ns) throws TransientFailure {
        try {
            ServerRequest args = new ServerRequest();
            args.set("namespace", ns);
            Response response = connection.execute("asset.namespace.exists", args.build());
            // A reply with no exists value counts as absent, so a create is attempted.
            return response.getBoolean("exists", false);
        } catch (ConnectException e) {
            // A failed connection becomes TransientFailure; a false answer never throws.
            throw new TransientFailure(e);
        }
    }
}
