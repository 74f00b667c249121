package app.asset;

/**
 * Whether a value counts as true: null, false, zero, empty text and the text "false" do not.
 */
class Truthiness
	{
		static boolean isTruthy( Object value )
			{
				if (value == null)
					return (false);
				if (value instanceof Boolean)
					return (((Boolean) value).booleanValue());
				if (value instanceof Number)
					return (((Number) value).doubleValue() != 0);
				String text = value.toString();
				return (!text.isEmpty() && !text.equalsIgnoreCase("false"));
			}

	}
