package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.Collection;
import java.util.List;

import javafx.scene.Node;

/**
 * The drop policy of a namespace: assets dropped on it move there, out of the collections that
 * held them (asset.move with the namespace).
 */
public class CollectionDropPolicy implements DropPolicy {

	private final NamespaceRef2 namespace;

	public CollectionDropPolicy(NamespaceRef2 namespace) {
		this.namespace = namespace;
	}

	/**
	 * An asset is taken unless it lies in the namespace already and in no collection; MAYBE while
	 * it loads.
	 */
	@Override
	public DropResult canDrop(Object dragged) {
		if (!(dragged instanceof AssetIdentity)) {
			return DropResult.DENIED;
		}
		AssetIdentity asset = (AssetIdentity) dragged;
		if (!asset.isLoaded()) {
			asset.load();
			return new DropResult(Fuzzy.MAYBE, "Checking...");
		}
		Asset a = asset.getAsset();
		if (namespace.getPath().equals(a.getNamespace()) && ListUtils.isEmpty(a.getParents())) {
			return new DropResult(Fuzzy.NO, "Already in namespace " + namespace.getPath());
		}
		return new DropResult(Fuzzy.YES, "Move to namespace: " + namespace.getPath());
	}

	@Override
	public void confirmDrop(Node dragOver, Collection drags, DropConfirm confirm) {
		List assets = CollectionIterator.ofType(drags, AssetIdentity.class);
		new AssetMoveFromParent(namespace, assets, true).execute(
				result -> confirm.accept(result == null ? DropResult.DENIED : DropResult.ALLOWED));
	}
}
