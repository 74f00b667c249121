/*
 * Parses and formats dates in a "dd-MMM-yyyy" family of patterns, with "dd/MM/yyyy" patterns as
 * fallbacks, and converts between Date and java.time values in the system default zone. The shared
 * static formats use the JVM default locale, while the new* methods make fresh formats with the
 * server locale. The parse methods rethrow the first pattern's error, undeclared, when no fallback
 * matches; the conversion helpers turn any failure into null.
 */
package app.asset;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class DateUtils {
    private static DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    private static DateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    private static DateFormat shortDateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    /**
     * Fallback pattern lists for parseWithFormats; each holds a single format, tried only after
     * the matching dash format has failed.
     */
    private static Collection slashDateFormats = Arrays.asList(new DateFormat[]{new SimpleDateFormat("dd/MM/yyyy")});
    private static Collection slashDateTimeFormats = Arrays.asList(new DateFormat[]{new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")});
    private static Collection slashShortDateTimeFormats = Arrays.asList(new DateFormat[]{new SimpleDateFormat("dd/MM/yyyy HH:mm")});

    /**
     * A fresh instance on each call, using ServerConnection's locale for the month names.
     */
    public static DateFormat newDateFormat() {
        return new SimpleDateFormat("dd-MMM-yyyy", ServerConnection.getLocale());
    }

    public static DateFormat newDateTimeFormat() {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", ServerConnection.getLocale());
    }

    public static DateFormat newShortDateTimeFormat() {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm", ServerConnection.getLocale());
    }

    public static Date parseDateTime(String string) {
        String dateTimeString = string;
        // 32 is the space character. With no space the time " 00:00:00" is appended, so
        // "05-Mar-2020" is parsed as midnight. A time part (taken with its leading space) shorter
        // than 7 characters gets ":00", so " 10:30" becomes " 10:30:00".
        int index = dateTimeString.indexOf(32);
        if(index == -1) {
            dateTimeString = dateTimeString + " 00:00:00";
        } else {
            String timeString = dateTimeString.substring(index);
            if(timeString.length() < 7) {
                dateTimeString = dateTimeString + ":00";
            }
        }

        try {
            Date date = newDateTimeFormat().parse(dateTimeString);
            return date != null?date:null;
        } catch (Throwable e) {
            // Every parse failure is reported with the caller's original string, not the padded
            // one.
            throw sneakyThrow(new Exception("Unparseable date: \'" + string + "\'"));
        }
    }



    /**
     * Returns null for null input. Otherwise it tries "dd-MMM-yyyy", then "dd/MM/yyyy"; if both
     * fail, the first format's error is rethrown.
     */
    public static Date parseDateAny(String string) {
        if(string == null) {
            return null;
        } else {
            try {
                return getDateFormat().parse(string);
            } catch (Throwable throwable) {
                return parseWithFormats(string, slashDateFormats, throwable);
            }
        }
    }

    /**
     * Returns the first format that parses. When none does, or the collection is empty, the
     * fallback throwable is thrown instead of the later errors.
     */
    private static Date parseWithFormats(String string, Collection formats, Throwable fallback) {
        Iterator iterator = formats.iterator();

        Date result;
        while(true) {
            if(iterator.hasNext()) {
                DateFormat dateFormat = (DateFormat)iterator.next();

                try {
                    result = dateFormat.parse(string);
                } catch (Throwable e) {
                    continue;
                }
            } else {
                throw sneakyThrow(fallback);
            }

            return result;
        }
    }

    public static Date parseTimestamp(String string) {
        return parseDate(string, true);
    }

    /**
     * The flag is passed on as fParseTime, and fUseTime is always true. So
     * parseTimestamp("05-Mar-2020 10:30:15") uses the seconds pattern and then "dd/MM/yyyy
     * HH:mm:ss".
     */
    public static Date parseDate(String string, boolean fUseTime) {
        return parseDateWithFallback(string, fUseTime, true);
    }

    /**
     * With fParseTime, the seconds or minutes pattern is chosen by fUseTime, with the matching
     * slash fallback. Without it, a string with no space is parsed as a date only by parseDateAny,
     * and a string with a space falls back to the slash pattern with seconds.
     */
    public static Date parseDateWithFallback(String string, boolean fParseTime, boolean fUseTime) {
        if(fParseTime) {
            try {
                return dateFormatFor(fUseTime).parse(string);
            } catch (Throwable throwable) {
                if(fUseTime) {
                    return parseWithFormats(string, slashDateTimeFormats, throwable);
                } else {
                    return parseWithFormats(string, slashShortDateTimeFormats, throwable);
                }
            }
        } else {
            int index = string.indexOf(32);
            if(index == -1) {
                return parseDateAny(string);
            } else {
                try {
                    return dateFormatFor(fUseTime).parse(string);
                } catch (Throwable throwable) {
                    return parseWithFormats(string, slashDateTimeFormats, throwable);
                }
            }
        }
    }

    public static String formatDateOnly(Date date) {
        return dateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, true);
    }

    /**
     * Null gives null; fUseTime picks the pattern with seconds over the one with minutes only.
     */
    public static String formatDate(Date date, boolean fUseTime) {
        if(date == null) {
            return null;
        } else {
            return fUseTime?dateTimeFormat.format(date):shortDateTimeFormat.format(date);
        }
    }

    /**
     * Same choice as formatDate, but with fresh server-locale formats instead of the shared
     * default-locale ones.
     */
    public static String formatDateNewFormat(Date date, boolean fUseTime) {
        if(date == null) {
            return null;
        } else {
            return fUseTime?newDateTimeFormat().format(date):newShortDateTimeFormat().format(date);
        }
    }

    public static String formatDefaultDateTime(Date date) {
        return formatDateNewFormat(date, true);
    }

    public static String formatDateLocale(Date date) {
        return date == null?null:newDateFormat().format(date);
    }

    public static DateFormat getDateFormat() {
        return dateFormat;
    }

    public static DateFormat dateFormatFor(boolean showTime) {
        return showTime?dateTimeFormat:shortDateTimeFormat;
    }

    /**
     * A Date is read in the system default zone. Any other value is parsed through parseDateAny on
     * its toString and then converted the same way, and a parse failure returns null.
     */
    public static LocalDate toLocalDate2(Object value) {
        if(value == null) {
            return null;
        }

        Date date;
        if (value instanceof Date) {
            date = (Date)value;
            Instant instant = date.toInstant();
            ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
            return zdt.toLocalDate();
        }
        try {
            date =parseDateAny(value.toString());
            return toLocalDate2(date);
        } catch (Throwable throwable) {
            // fall through
        }
        return null;
    }

    /**
     * Non-Date values go through parseTimestamp, so a string must carry a time with seconds in the
     * dash or slash pattern. Otherwise null is returned.
     */
    public static LocalTime toLocalTime2(Object value) {
        if(value == null) {
            return null;
        }

        if(value instanceof Date) {
            Date date = (Date)value;
            Instant instant = date.toInstant();
            ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
            return zdt.toLocalTime();
        }

        Date date;
        try {
            date =parseTimestamp(value.toString());
            return toLocalTime2(date);
        } catch(Throwable throwable) {
            // fall through
        }
        return null;
    }

    /**
     * Gives the start of that day in the system default zone; null gives null.
     */
    public static Date toDate(LocalDate date) {
        return date == null?null:Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * A null time gives the start of the day. LocalDateTime.of throws on a null date when the time
     * is set.
     */
    public static Date toDateTime(LocalDate date, LocalTime time) {
        if(time == null) {
            return toDate(date);
        } else {
            LocalDateTime dt = LocalDateTime.of(date, time);
            ZonedDateTime zdt = dt.atZone(ZoneId.systemDefault());
            return Date.from(zdt.toInstant());
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that does not declare
        // it.
        throw (T) thrown;
    }
}
