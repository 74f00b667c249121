/*
 * Formats a Date, a millisecond count or a date string that DateTime can parse, using
 * SimpleDateFormat with an optional pattern and time-zone ID. A Collection argument is formatted
 * element by element through FormatMapper, which calls back into format with the same pattern and
 * zone. A value that cannot be parsed becomes null instead of failing the whole call.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.utils.DateTime;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FormatDate extends NamedFunction
	{
		public FormatDate( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(1,3);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				Object input;
				if ((input = argument(0)) == null)
					return (null);
				// The defaults apply when the second or third argument is missing or null; with no
				// zone, the formatter uses the JVM default time zone.
				String formatSpec = "dd-MMM-yyyy HH:mm:ss", tz = null;
				if (argumentCount() > 1)
					{
						Object formatSpecObj;
						if ((formatSpecObj = argument(1)) != null)
							formatSpec = formatSpecObj.toString();
						if (argumentCount() > 2)
							{
								Object tzObj;
								if ((tzObj = argument(2)) != null)
									tz = tzObj.toString();
							}
					}
				if (input instanceof Collection)
					return (CollectionIterator.map(((Collection) input), new FormatMapper(this, formatSpec, tz)));
				return (format(input, formatSpec, tz));
			}

		final Object format( Object obj, String formatSpec, String tz)
			{
				Date date;
				if (obj instanceof Date)
					date = (Date) obj;
				else if (obj instanceof Number)
					date = new Date(((Number) obj).longValue());
				else
					{
						// Any failure while parsing the string is caught, and only this value
						// turns into null.
						try
							{ date = DateTime.parse(obj.toString()); }
						catch (Throwable t)
							{
								return (null);
							}
					}
				if (date != null)
					{
						// A new formatter is made on every call, so no formatter state is shared
						// between calls or elements; an invalid pattern throws
						// IllegalArgumentException here.
						SimpleDateFormat df = new SimpleDateFormat(formatSpec);
						if (tz != null)
							df.setTimeZone(TimeZone.getTimeZone(tz));
						return (df.format(date));
					}
				return (null);
			}

		public static final FunctionInfo info = new FormatDateInfo();

	}
