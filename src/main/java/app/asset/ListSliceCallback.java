package app.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ListSliceCallback implements ListCallback {

	final ProgressCallback delegate;

	final long offset;

	final long limit;

	final BrowserNode owner;

	ListSliceCallback(BrowserNode owner, ProgressCallback target, long offset, long limit) {

		this.owner = owner;
		delegate = target;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	public void deliverSortedPage(List results) {

		try {
			// sanity check
			if (results == null) {
				// A null result is reported as a total of 0 with no children.
				delegate.onProgress(offset, limit, 0, null);
				return;
			}

			// store the total length before slicing
			long count = results.size();

			// maybe slice
			if (offset > 0 || limit < results.size()) {

				// Limit is the page size, capped at the list's end. An offset past that end throws.
				results = results.subList((int) offset, (int) (offset + Math.min(limit, results.size() - offset)));
			}

			// always sort
			Collections.sort(results, new NodeComparator(this));

			// filter children
			List children = new ArrayList(results.size());

			for (Iterator i = results.iterator(); i.hasNext();) {

				TreeNode child = (TreeNode) i.next();

				if (child instanceof NamespaceNode) {
					// Each child is wrapped with the owner's listing and filter.
					children.add(new BrowserNode(owner, (NamespaceNode) child, owner.getListing(), owner.filter));
				}
				else if (child instanceof AssetLeaf) {
					children.add(new LeafNode(owner, (AssetLeaf) child, owner.getListing(), owner.filter));
				}
				else {
					// something else??!!
					throw new Exception("Invalid type detected.");
				}
			}

			// deliver
			delegate.onProgress(offset, limit, count, children);

		}
		catch (Throwable t) {
			// Rethrows checked throwables unchecked, including the invalid-type Exception above.
			throw sneakyThrow(t);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast lets any Throwable be thrown without a throws clause, and the original object
		// is what propagates.
		throw (T) t;
	}
}
