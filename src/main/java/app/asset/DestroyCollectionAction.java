/*
 * Destroys one collection or a selected set, together with their sub-collections and assets. The
 * targets come from the result's items when there are any, otherwise the single identity. Each
 * target gets its own destroy-permission check, and one final check looks for content across all
 * of them. The title names the first target and counts the rest.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

/**
 * Implements destroy of collections.
 * 
 * 1 - compile list of collections to delete
 * 
 * 2 - can delete check
 * 
 * 3 - collections have contents warning check
 */
public class DestroyCollectionAction extends ObjectAction {

	public DestroyCollectionAction(Window window, AssetIdentity identity, Result result) {
		
		// resolveCollections runs twice, here and inside buildPreconditions, so the object list
		// and the checks are built from the same inputs.
		super(resolveCollections(identity,result), window, 400, 260, 
				ListUtils.asList(buildPreconditions(identity, result)));		
		
	}

	/**
	 * Construct list of collections to delete
	 */
	public static List resolveCollections(AssetIdentity identity, Result result) {
		
		// A null result, or one without items, falls back to the single identity, giving a
		// one-element list.
		if(result==null || result.getItems()==null) {
			
			List list = new ArrayList(1);			
			list.add(identity);
			
			return list;
		}
		
		return CollectionIterator.map(result.getItems(), new CollectionObjectResolver());
	}
	
	/**
	 * Build verification steps.
	 */
	private static PermissionCheck[] buildPreconditions(AssetIdentity identity, Result result) {
		
		int n = 0;
		List collections = resolveCollections(identity, result);
		
		// One slot per collection plus one for the content check. For three collections the array
		// holds four entries, and the last is the content check.
		PermissionCheck[] checks = new PermissionCheck[ collections.size() + 1 ];
		
		// 1 - check if collections exist and can be destroyed
		
		Iterator i = collections.iterator();
		while(i.hasNext()) {

			AssetIdentity collection = (AssetIdentity) i.next();
			checks[n++] = collectionPrecondition(collection);
			
		}
		
		// The content check takes the final slot and covers the whole list at once.
		checks[n++] = contentPrecondition(collections);
		
		return checks;
	}
	
	/**
	 * Checks that the collection can be destroyed.
	 */
	private static PermissionCheck collectionPrecondition(AssetIdentity identity) {

		return new AssetPermissionCheck( identity, 
				"Checking can destroy..", 
				ListUtils.asList( new ServiceMethod[] {CollectionServices.DESTROY }),
				ListUtils.asList( new AssetRight[] {AssetRight.DESTROY }));
	}
	
	private static PermissionCheck contentPrecondition(List list) {
		return new ContainsContentPrecondition(list);
	}
	
	@Override
	public String getDescription() {
		return "Destroy this collection along with all sub-collections and assets";
	}

	@Override
	public String getTitle() {
		
		String title = "Destroy ";
		
		AssetIdentity identity = (AssetIdentity) this.getObject();
		
		if(identity==null) {

			List list = getObjects();
			if(list!=null) {
				
				// Expects at least one object; only the first is named.
				title = title + ((AssetIdentity)list.get(0)).getName();
				
				// For four objects x is 3, giving "Destroy A plus 3 others..."; for two it is 1,
				// giving "Destroy A plus 1 other...".
				int x = list.size() - 1;
				if(x>0) {
					
					title = title + " plus " + x + " other";
					
					if(x>1) {
						title = title + "s";
					}
				}
				
			}
			
		} else {
			title += identity.getName();
		}
		
		return title + "...";
	}
}
