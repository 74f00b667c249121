package app.asset;

import arc.mf.dtype.TimeDuration;

import java.util.Date;

/**
 * When a download link expires: after a duration or at a date.
 */
public class LinkExpiry {

	private final TimeDuration after;
	private final Date at;

	public LinkExpiry(TimeDuration after) {
		this.after = after;
		this.at = null;
	}

	public LinkExpiry(Date at) {
		this.after = null;
		this.at = at;
	}

	@Override
	public String toString() {
		return after != null ? after.toString() : DateUtils.formatDateTime(at);
	}
}
