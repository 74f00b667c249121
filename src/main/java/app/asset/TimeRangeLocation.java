/*
 * Reads an annotation's time range in seconds, either from a time-range element with numeric start
 * and end or from a timecode element. Timecode strings in hh:mm:ss:ff form are converted at 29.97
 * fps. Locations are ordered by start time.
 */
package app.asset;

import arc.mf.model.asset.annotation.Location;

public class TimeRangeLocation extends Location {
    private double start;

    private double end;

    public TimeRangeLocation(final Response response) {
        super(Type.TIME_RANGE);
        Response r = null;
        r = response.element("time-range");
        if (r == null) {
            r = response.element("timecode");
            // With neither element present, start and end keep their default of 0.
            if (r == null) return;

            final TimeCode tc_start = TimeCode.parse(r.value("start"));
            final TimeCode tc_end = TimeCode.parse(r.value("end"));

            // An unparseable start sets both ends to -1. A missing end collapses to the start, so
            // a start of 00:00:01:00 alone gives 1.0 to 1.0.
            if (tc_start == null) {
                start = -1;
                end = -1;
            } else {
                start = tc_start.toSeconds(29.97);
                if (tc_end == null)
                    end = start;
                else
                    end = tc_end.toSeconds(29.97);
            }

        } else {
            start = r.doubleValue("start");
            // The end falls back to the start when it is absent.
            end = r.doubleValue("end", start);
        }
    }

    public double getStart() {
        return start;
    }

    public int compareStart(final Location l) {
        // Any other kind of Location compares as greater, so this location sorts before it.
        if (l instanceof TimeRangeLocation) {
            final TimeRangeLocation c = (TimeRangeLocation) l;
            final double offset = getStart() - c.getStart();
            if (offset < 0.0)
                return -1;
            else if (offset > 0.0)
                return 1;
            else
                return 0;
        } else
            return -1;
    }

    // Comparable implementation
    @Override
    public int compareTo(final Object o) {
        return compareStart((Location) o);
    }
}
