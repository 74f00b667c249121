package app.asset;

import java.util.Collection;

/**
 * Collection helpers.
 */
class CollectionUtil
	{
		static boolean isEmpty( Collection items )
			{ return (items == null || items.isEmpty()); }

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

	
		static boolean isNotEmpty( Collection items )
			{ return (!isEmpty(items)); }

}
