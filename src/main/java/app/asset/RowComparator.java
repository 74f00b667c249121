/*
 * Comparator that orders rows by the owner's current sort column.
 */
package app.asset;

import java.util.Comparator;

class RowComparator implements Comparator {

	final SortedDataSource owner;


	RowComparator(SortedDataSource owner) {
		this.owner = owner;
	}

	/**
	 * Nulls sort last, and values that are not both Comparable compare equal. For example, 5
	 * against null gives -1, so the row with 5 comes first.
	 */
	public int compareRows(Row row1,Row row2) {
		Object value1 = row1.get(owner.sortColumn);
		Object value2 = row2.get(owner.sortColumn);
		if (value1 == null) {
			if (value2 == null) 
			return 0;
			else
			return 1;
		} else if (value2 == null) {
			return -1;
		}
		if (value1 instanceof Comparable && value2 instanceof Comparable) {
			return ((Comparable)value1).compareTo(value2);
		}
		return 0;
	}
   
	public int compare(Object o1,Object o2) {
		return this.compareRows((Row)o1,(Row)o2);
	}
}
