package app.asset;

import java.util.ArrayList;
import java.util.Collection;

import javafx.stage.Window;

/**
 * "Add to Collection": adds the checked-out assets to the collection (asset.collection.add).
 */
public class AddToCollectionAction extends NamedAction {

	public AddToCollectionAction(Window window, AssetIdentity identity, Collection checkOut) {
		super("Add to Collection", () -> new CollectionAddMembers(identity, new ArrayList(checkOut))
				.execute(new CollectionAddCallback(identity, null)), true);
	}
}
