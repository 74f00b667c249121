package app.asset;

/**
 * One chosen transcode of a transfer: its transcode element (from, to, parameter values), for the
 * sink element and the assets of the where clause.
 */
public class TranscodeEntry {

	final TranscodeItem item;
	final Response transcode;
	final Response sink;
	final String where;

	public TranscodeEntry(TranscodeItem item, Response transcode, Response sink, String where) {
		this.item = item;
		this.transcode = transcode;
		this.sink = sink;
		this.where = where;
	}
}
