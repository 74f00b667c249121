package app.asset;

import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionUtil
	{
		public static boolean isEmpty( Collection items )
			{ return ListUtils.isEmpty(items); }

		/**
		 * Adds the item to the list, made first when it is null; returns the list.
		 */
		public static List listOf( List list, Object item )
			{ return ListUtils.append(list, item); }

		/**
		 * The first element in iteration order, or null if there is none.
		 */
		public static Object first( Collection items )
			{ return (items.isEmpty() ? null : items.iterator().next()); }

		/**
		 * The last element in iteration order, or null if there is none.
		 */
		public static Object last( Collection items )
			{
				Object last = null;
				for (Object item : items)
					last = item;
				return (last);
			}

		public static boolean isNotEmpty( Collection items )
			{ return (!isEmpty(items)); }

		public static int size( Collection items )
			{ return ListUtils.count(items); }

		/**
		 * Adds the items to the list, making one when it is null; returns the list.
		 */
		public static List append( List list, List items )
			{
				if (list == null)
					list = new java.util.ArrayList();
				list.addAll(items);
				return (list);
			}

		public static boolean hasItems( Collection items )
			{ return isNotEmpty( items ); }

		/**
		 * Whether any item is a collection asset (as last loaded).
		 */
		public static boolean containsCollection( Collection items )
		{
			if ( items == null )
				return false;
			for ( Object o : items )
			{
				if ( o instanceof AssetIdentity && ((AssetIdentity) o).isLoaded() && ((AssetIdentity) o).getAsset().isCollection() )
					return true;
			}
			return false;
		}
}
