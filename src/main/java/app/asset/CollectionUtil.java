package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
class CollectionUtil
	{
		static boolean isEmpty( Collection items )
			{ return (items == null || items.isEmpty()); }

		static boolean isNotEmpty( Collection items )
			{ return (!isEmpty(items)); }

		/**
		 * Adds the item to the list, made first when it is null; returns the list.
		 */
		static List listOf( List list, Object item )
			{
				List result = (list == null ? new ArrayList() : list);
				result.add(item);
				return (result);
			}

		/**
		 * The first element in iteration order, or null if there is none.
		 */
		static Object first( Collection items )
			{ return (items.isEmpty() ? null : items.iterator().next()); }

		/**
		 * The last element in iteration order, or null if there is none.
		 */
		static Object last( Collection items )
			{
				Object last = null;
				for (Object item : items)
					last = item;
				return (last);
			}

	}
