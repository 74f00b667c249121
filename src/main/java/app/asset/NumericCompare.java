package app.asset;

import java.math.BigDecimal;

/**
 * Compares two numbers by value, whatever their types.
 */
class NumericCompare
	{
		/**
		 * Returns less than, equal to or greater than 0, or Integer.MIN_VALUE when either value
		 * is not a number.
		 */
		static int compare( Object lValue, Object rValue )
			{
				if (!(lValue instanceof Number) || !(rValue instanceof Number))
					return (Integer.MIN_VALUE);
				try
					{ return (new BigDecimal(lValue.toString()).compareTo(new BigDecimal(rValue.toString()))); }
				catch (NumberFormatException ex)
					{
						// NaN and infinities have no decimal form.
						return (Double.compare(((Number) lValue).doubleValue(), ((Number) rValue).doubleValue()));
					}
			}

	}
