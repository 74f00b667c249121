/*
 * Holds an hours, minutes, seconds, frames timecode parsed from a colon-separated string, and
 * converts it to seconds at a given frame rate.
 */
package app.asset;

import java.util.List;

public class TimeCode {
    private int hours;

    private int minutes;

    private int seconds;

    private int frames;

    public TimeCode(final int h, final int m, final int s, final int f) {
        hours = h;
        minutes = m;
        seconds = s;
        frames = f;
    }

    public double toSeconds(final double fps) {
        final double frameratio = frames / fps;

        // Frames become a fraction of a second: 01:00:10:15 at 30 fps gives 3600 + 0 + 10 + 0.5 =
        // 3610.5.
        return (double) (hours * 3600) + minutes * 60 + seconds + frameratio;
    }

    // Parses a timecode of the form hh:mm:ss:ff.
    public static TimeCode parse(final String tc) {
        if (tc == null) return null;

        final Tokenizer t = new Tokenizer(tc, ":");
        final List span = t.tokens();
        // Anything other than exactly four fields, for example "00:01:02", yields null.
        if (span == null || span.size() != 4) return null;
        // A non-numeric field makes parsing fail, and the method returns null instead of throwing.
        try {
            final int h = Integer.parseInt((String) span.get(0));
            final int m = Integer.parseInt((String) span.get(1));
            final int s = Integer.parseInt((String) span.get(2));
            final int f = Integer.parseInt((String) span.get(3));
            return new TimeCode(h, m, s, f);
        } catch (final Throwable thr) {
        }

        return null;
    }
}
