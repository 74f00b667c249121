package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks collections.
 */
class CollectionIterator
	{
		/**
		 * The mapper's results for the elements, in iteration order.
		 */
		/**
		 * The items that the filter accepts, in iteration order.
		 */
		static List filter( Collection items, Filter filter )
			{
				List accepted = new ArrayList();
				for (Object item : items)
					if (filter.accept(item))
						accepted.add(item);
				return (accepted);
			}

		/**
		 * The mapper's results in iteration order; none for null items (an import started with no
		 * files yet).
		 */
		static List map( Collection items, Mapper mapper )
			{
				if ( items == null )
					return ( new ArrayList() );
				List mapped = new ArrayList(items.size());
				for (Object item : items)
					mapped.add(mapper.apply(item));
				return (mapped);
			}

		/**
		 * The mapper's results for the elements that the filter accepts, in iteration order.
		 */
		static List select( Collection items, Filter filter, Mapper mapper )
			{
				List selected = new ArrayList();
				for (Object item : items)
					if (filter.accept(item))
						selected.add(mapper.apply(item));
				return (selected);
			}

		/**
		 * The elements of the type, in iteration order.
		 */
		static <T> List<T> ofType( Collection items, Class<T> type )
			{
				List<T> found = new ArrayList<T>();
				for (Object item : items)
					if (type.isInstance(item))
						found.add(type.cast(item));
				return (found);
			}

	}
