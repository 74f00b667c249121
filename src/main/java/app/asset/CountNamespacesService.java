/*
 * Asks asset.namespace.count for counts of one namespace or of several. The count and acount
 * values of the reply are wrapped in a NamespaceCount.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

public class CountNamespacesService extends AbstractCommandService {

	private NamespaceRef2 namespace;
	List namespaces;
	public CountNamespacesService(List namespaces) {
		this.namespaces = namespaces;
	}

	public CountNamespacesService(NamespaceRef2 namespace) {
		this.namespace = namespace;
	}

	 @Override
	    protected NamespaceCount parseResult(Response element) {
	        NamespaceCount count = new NamespaceCount(element.getLong("count"), element.getLong("acount"));
	        return count;
	    }

	    @Override
	    protected void addArgs(ServiceArgsBuilder args) {

	    	// A non-empty list takes precedence and the single namespace is ignored. With a null
	    	// or empty list, this path needs the single-namespace constructor, because namespace
	    	// is dereferenced here.
	    	if (ListUtils.isEmpty(namespaces)) {
	    		args.add("namespace", namespace.getPath());
	    	} else {
	    		 // Each path becomes a repeated namespace argument; for example, two refs give two
	    		 // namespace entries.
	    		 Iterator<NamespaceRef2> iter = namespaces.iterator();
	             while (iter.hasNext()) {
	                 NamespaceRef2 x = iter.next();
	                 args.add("namespace", x.getPath());

	             }
	    	}
	    	// acount is requested on every call, whichever constructor was used.
	    	args.addBoolean("acount", true);
	    }

	    @Override
	    protected String getServiceName() {
	        return "asset.namespace.count";
	    }

}
