/*
 * A command that destroys a namespace by path through asset.namespace.destroy. The Collection2
 * constructor first wraps the collection in a NamespaceRef2. The reply body is not read, so the
 * result is always true once a reply arrives.
 */
package app.asset;

public class DestroyNamespaceService extends AbstractCommandService {

    private NamespaceRef2 namespace;

    /**
     * Simple constructor for deleting a simple collection.
     */
    public DestroyNamespaceService(Collection2 collection) {
        this(new NamespaceRef2(collection));
    }
    
    public DestroyNamespaceService(NamespaceRef2 namespace) {
        super();
        this.namespace = namespace;
    }

    @Override
    protected Boolean parseResult(Response r) {
        return true;
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        args.add("namespace", namespace.getPath());
    }

    @Override
    protected String getServiceName() {
        return "asset.namespace.destroy";
    }

 }
