/*
 * A command that sends a collection's own arguments, built by its addArgs, to
 * asset.namespace.update. The reply is not read, and the result is always true.
 */
package app.asset;

public class UpdateNamespaceService extends AbstractCommandService {


    private Collection2 collection;

    public UpdateNamespaceService(Collection2 newCollection) {
        super();
        this.collection = newCollection;
    }

    @Override
    protected Boolean parseResult(Response r) {
        return true;
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        collection.addArgs(args);
    }

    @Override
    protected String getServiceName() {
        return "asset.namespace.update";
    }

}
