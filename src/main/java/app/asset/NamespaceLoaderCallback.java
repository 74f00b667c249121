package app.asset;

import java.util.Iterator;
import java.util.List;

class NamespaceLoaderCallback implements ListCallback {
    final ListCallback callback;

    final NamespaceLoader owner;

    NamespaceLoaderCallback(final NamespaceLoader owner, final ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void deliverSortedPage(final List namespaces) {
        // count is set to the number of namespaces before any document set load starts.
        owner.count = namespaces.size();
        // With no namespace there is no document set to wait for.
        if (namespaces.isEmpty())
            callback.deliverSortedPage(owner.results);

        // Each namespace's document set is resolved separately with its own callback.
        final Iterator e = namespaces.iterator();
        while (e.hasNext()) {
            final MetadataNamespace ns = ((MetadataNamespace) e.next());
            // Load the documents for this namespace.
            ns.getDocumentSet().resolve(new DocumentSetCallback(this));
        }
    }
}
