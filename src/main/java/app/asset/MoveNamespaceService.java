/*
 * A command that moves a namespace through asset.namespace.move. It sends the source path as
 * namespace and the destination path as to. The reply is not read, and the result is always true.
 */
package app.asset;

public class MoveNamespaceService extends AbstractCommandService {

    private NamespaceRef2 namespace;
    private NamespaceRef2 target;

    public MoveNamespaceService(NamespaceRef2 namespace, NamespaceRef2 target) {

        this.namespace = namespace;
        this.target = target;
    }

    @Override
    protected Boolean parseResult(Response r) {
        return true;
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        args.add("namespace", namespace.getPath());
        args.add("to", target.getPath());
    }

    @Override
    protected String getServiceName() {
        return "asset.namespace.move";
    }

}
