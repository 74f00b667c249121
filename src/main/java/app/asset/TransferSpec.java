package app.asset;

import java.util.List;

/**
 * What a transfer to sinks sends: the assets' where clause, the chosen transcodes (none when
 * null), the sink names, and the totals of the assets.
 */
public class TransferSpec {

	final String where;
	final List entries;
	final List sinks;
	final long size;
	final long count;

	public TransferSpec(String where, List entries, List sinks, long size, long count) {
		this.where = where;
		this.entries = entries;
		this.sinks = sinks;
		this.size = size;
		this.count = count;
	}

	/**
	 * The arguments of the transfer call: where, a sink element holding the names, and a
	 * transcode element for each chosen transcode.
	 */
	SyncOptions build() {
		ServerRequest request = ServerRegistry.newRequest();
		request.add("where", where);
		request.push("sink");
		for (Object name : sinks) {
			request.add("name", name);
		}
		request.pop();
		if (entries != null) {
			for (Object e : entries) {
				if (e != null) {
					request.add(((TranscodeEntry) e).transcode);
				}
			}
		}
		return request.build();
	}
}
