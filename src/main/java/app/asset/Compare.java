package app.asset;

/**
 * Compares two values that are not both numbers; Integer.MIN_VALUE means they cannot be
 * compared that way.
 */
class Compare
	{
		/**
		 * Compares by the values' natural order, when the right value is of the left one's
		 * Comparable class.
		 */
		static int compareNatural( Object lValue, Object rValue )
			{
				if (lValue instanceof Comparable && lValue.getClass().isInstance(rValue))
					return (((Comparable) lValue).compareTo(rValue));
				return (Integer.MIN_VALUE);
			}

		/**
		 * Compares the text forms by character code, when either value is text.
		 */
		static int compareOrdinal( Object lValue, Object rValue )
			{
				if (lValue instanceof CharSequence || rValue instanceof CharSequence)
					return (lValue.toString().compareTo(rValue.toString()));
				return (Integer.MIN_VALUE);
			}

	}
