package app.asset;

import java.util.Collection;
import java.util.Collections;

/**
 * Conversions of expression values.
 */
class Values
	{
		/**
		 * A collection as is, null or empty text as no collection, any other value as a
		 * collection of itself.
		 */
		static Collection toCollection( Object value )
			{
				if (value == null || "".equals(value))
					return (null);
				if (value instanceof Collection)
					return ((Collection) value);
				return (Collections.singletonList(value));
			}

	
		static boolean equal( Object a, Object b )
			{ return (java.util.Objects.equals(a, b)); }

}
