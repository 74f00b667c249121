/*
 * Pages through asset.query for the ref's where clause, a hundred assets per request. Each
 * returned asset element becomes an AssetIdentity with its id, name, namespace and content, until
 * a reply says there are no more.
 */
package app.asset;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the assets an ObjectRef selects (asset.query, a page at a time), with their names,
 * namespaces and content.
 */
public class ObjectRefQuery {

	private static final int PAGE = 100;

	private final ObjectRef ref;
	private final ServerConnection connection;

	public ObjectRefQuery(ObjectRef ref, ServerConnection connection) {
		this.ref = ref;
		this.connection = connection;
	}

	public List<AssetRef> execute() throws ConnectException {
		List<AssetRef> refs = new ArrayList<>();
		// The index counts from 1, so requests start at 1, 101, 201 and so on.
		for (int idx = 1;; idx += PAGE) {
			ServerRequest r = new ServerRequest();
			r.add("where", ref.getWhere());
			r.add("action", "get-meta");
			r.add("idx", idx);
			r.add("size", PAGE);
			Response reply = connection.execute("asset.query", r.build());
			for (Object o : reply.elements("asset")) {
				Response a = (Response) o;
				AssetIdentity id = new AssetIdentity(Long.parseLong(a.value("@id")));
				id.setName(a.value("name"));
				id.setNamespace(a.value("namespace"));
				id.setContent(AssetContents.toContent(connection, null, a.element("content")));
				refs.add(id);
			}
			// A reply without a "more" element is taken as the last page.
			if (!reply.getBoolean("more", false)) {
				return refs;
			}
		}
	}
}
