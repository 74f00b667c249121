package arc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the server's date form, e.g. 05-Mar-2024 10:22:33.
 */
public class DateTime
	{
		/**
		 * Parses a date in the server's form, in the default time zone.
		 */
		public static Date parse( String text )
			throws ParseException
			{
				return (new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).parse(text));
			}

	}
