package app.asset;

import java.util.Comparator;

class RowComparator implements Comparator {

	final SortedDataSource owner;


	RowComparator(SortedDataSource owner) {
		this.owner = owner;
	}

	/**
	 * Nulls sort after all non-null values. Values that are not both Comparable compare as equal,
	 * so the stable sort keeps their order.
	 */
	public int compareRows(Row row1,Row row2) {
		Object map1 = row1.get(owner.sortColumn);
		Object map2 = row2.get(owner.sortColumn);
		if (map1 == null) {
			if (map2 == null) 
			return 0;
			else
			return 1;
		} else if (map2 == null) {
			return -1;
		}
		if (map1 instanceof Comparable && map2 instanceof Comparable) {
			return ((Comparable)map1).compareTo((Comparable)map2);
		}
		return 0;
	}
   
	public int compare(Object o1,Object o2) {
		Row row1 = (Row)o1;
		Row row2 = (Row)o2;
		return this.compareRows(row1,row2);
	}
}
