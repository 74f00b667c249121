package arc.export.matching;

import app.asset.ObjectQuery;
import app.asset.ObjectRef;
import app.asset.RequestOptions;
import app.asset.Response;

import java.io.File;

/**
 * Places each exported asset's file: under the last levels of the reference's namespace or
 * collection path that the depth keeps (none at depth 0, all at the largest), then the levels of
 * the asset's namespace below it, then the asset's name.
 */
public class ObjectRefCompiler {

	private final ObjectRef ref;
	private final ObjectQuery query;
	private final int concurrentRequests;

	public ObjectRefCompiler(ObjectRef ref, ObjectQuery query, int concurrentRequests) {
		this.ref = ref;
		this.query = query;
		this.concurrentRequests = concurrentRequests;
	}

	public RequestOptions getOptions() {
		return query.getOptions();
	}

	public File fileFor(File directory, Response asset) {
		File dir = directory;
		String alias = ref.getAlias();
		if (alias != null) {
			String[] levels = alias.replaceAll("^/+|/+$", "").split("/+");
			int depth = getOptions().getConcurrency() == null ? 0 : getOptions().getConcurrency().getDepth();
			for (int i = Math.max(0, levels.length - depth); i < levels.length; i++) {
				dir = new File(dir, levels[i]);
			}
			String ns = asset.value("namespace");
			if (ns != null && ns.startsWith(alias + "/")) {
				dir = new File(dir, ns.substring(alias.length() + 1));
			}
		}
		return new File(dir, asset.value("name"));
	}
}
