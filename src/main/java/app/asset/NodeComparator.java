/*
 * Orders tree nodes by name, case-sensitively, with null nodes sorted first.
 */
package app.asset;

import java.util.Comparator;

class NodeComparator implements Comparator {

	final ListSliceCallback owner;

	NodeComparator(ListSliceCallback owner) {

		this.owner = owner;
	}

	public int compareNodes(TreeNode o1, TreeNode o2) {

		// When both nodes are null, the result is -1 because o1 is checked first.
		if (o1 == null) {

			return -1;
		}

		if (o2 == null) {

			return 1;
		}

		return o1.getName().compareTo(o2.getName());
	}

	@Override
	public int compare(Object o1, Object o2) {

		return compareNodes((TreeNode) o1, (TreeNode) o2);
	}

}
