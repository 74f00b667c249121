package app.asset;

/**
 * Runs a query for at most one match and returns only whether the server reports more results.
 */
public class NamespaceHasMoreService  extends AbstractCommandService{

	private NamespaceRef2 namespace;

	public NamespaceHasMoreService(NamespaceRef2 namespace) {
		this.namespace= namespace;
	}

	 @Override
	 protected Boolean parseResult(Response element) {
		 
		 return element.hasMore();
	 }

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		
		// The path is quoted with Strings.escape before it is placed in single quotes.
		args.add("where", "namespace >= '" + Strings.escape(namespace.getPath()) + "'");
		args.add("size", "1");
		
	}

	@Override
	protected String getServiceName() {
		return "asset.query";
	}

}
