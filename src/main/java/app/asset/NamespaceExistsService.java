/*
 * A command that asks asset.namespace.exists whether the namespace at a path exists. It returns
 * the reply's exists value as a Boolean.
 */
package app.asset;

public class NamespaceExistsService extends AbstractCommandService {
	private NamespaceRef2 namespace;

	public NamespaceExistsService(NamespaceRef2 namespace) {
		super();
		this.namespace =namespace;
	}

	 @Override
	    protected Boolean parseResult(Response r) {
	        return r.getBoolean("exists");
	    }

	    @Override
	    protected void addArgs(ServiceArgsBuilder args) {
	        args.add("namespace", namespace.getPath());
	    }

	    @Override
	    protected String getServiceName() {
	        return "asset.namespace.exists";
	    }

}
