/*
 * A command that renames a collection's namespace through asset.namespace.rename. The reply is not
 * read, and the result is always true.
 */
package app.asset;

public class RenameNamespaceService extends AbstractCommandService {

    private Collection2 collection;
    
    private String name;
	/**
	 * Renames the namespace of the given collection.
	 */
	
	public RenameNamespaceService(Collection2 collection, String name) {
		
		this.collection = collection;
		this.name = name;
	}
	
    @Override
    protected Boolean parseResult(Response r) {
        return true;
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        // The current namespace is read from the collection when the arguments are built, not when
        // the service is constructed.
        args.add("namespace", collection.getNamespace());
        args.add("name", name);
    }

    @Override
    protected String getServiceName() {
        return "asset.namespace.rename";
    }

}
