/*
 * Resolves a list of namespaces and gathers results through NamespaceLoaderCallback, which shares
 * this loader's count and results fields.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class NamespaceLoader {
    private List namespaces;

    int count;

    List results;

    public NamespaceLoader(final List namespaces) {
        this.namespaces = namespaces;
        count = 0;
        results = new ArrayList();
    }

    public void load(final ListCallback cb) {
        // Clears earlier results so that a repeated load starts empty.
        results.clear();
        RemoteObject
                .resolveAll(namespaces, new NamespaceLoaderCallback(
                        this, cb));
    }
}
