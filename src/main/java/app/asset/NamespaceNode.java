/*
 * A namespace reference that can also carry a preloaded child collection. Every constructor other
 * than the path one funnels into the full constructor, and getChildren falls back to the attached
 * collection's children when none were supplied.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.Collection;

public class NamespaceNode extends NamespaceRef2 implements StackedAsset {

	public static final NamespaceNode ROOT = new NamespaceNode("/");

	private Collection children;

	public NamespaceNode(NamespaceRef2 ns) {
		this(ns, null, ns.getRevision());
	}

	public NamespaceNode(String path) {

		super(path);
	}

	public NamespaceNode(NamespaceRef2 ns, Collection children, long revision) {
		// This form keeps the given revision but has no model and both flags false; the model form
		// below passes revision -1 instead.
		this(ns.getServer(), ns.getPath(), ns.getPrimaryFuzzy(), ns.getSecondaryFuzzy(), null,
			children, false, false, revision);
	}

	public NamespaceNode(NamespaceRef2 ns, AssetModelRef model, Collection children, boolean hasAP,
		boolean hasAPC) {
		this(ns.getServer(), ns.getPath(), ns.getPrimaryFuzzy(), ns.getSecondaryFuzzy(), model,
			children, hasAP, hasAPC, -1);
	}

	public NamespaceNode(ServerRef server, String path, Fuzzy primary, Fuzzy secondary,
		AssetModelRef model, Collection children, boolean hasAP, boolean hasAPC, long revision) {
		super(server, path, primary, secondary, model, hasAP, hasAPC, revision);

		this.children = children;
	}

	public String getId() {
		return getPath();
	}

	public Collection getChildren() {
		// Supplied children always take priority; with none supplied and no collection attached,
		// the result is null.
		if (children == null && hasCollection()) {
			return getCollection().getChildren();
		}
		return children;
	}
}
