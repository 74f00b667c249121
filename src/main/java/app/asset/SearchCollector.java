/*
 * Collects the ids of the stacked assets, in the stack's iteration order, and runs an AssetIdQuery
 * for them. The result goes to a SearchResultTask that holds this collector, and collect returns
 * the future from execute.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class SearchCollector {
	
	private Stack stack;
	
	
	public SearchCollector(Stack stack) {

		this.stack = stack;
	
	}
	
	/**
	 * Service call to retrieve the description of the search.
	 */
	public SearchResultFuture collect() {
		
		List ids = new ArrayList();
		Iterator iter = stack.iterator();
		while (iter.hasNext()) {
			// Every element must be a StackedAsset; any other element makes the cast throw
			// ClassCastException.
			StackedAsset asset = (StackedAsset) iter.next();
			ids.add(asset.getId());
		}
		
		AssetIdQuery query = new AssetIdQuery(ids);
		
		SearchResultTask  resolver = new SearchResultTask(this);
		
		return query.prepare().execute(resolver);
		
	}
	
	
}
