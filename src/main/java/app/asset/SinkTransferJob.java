package app.asset;

import java.util.Collection;

/**
 * Sends assets to sinks: one call of asset.sink.transfer with the transfer's arguments. A failure
 * is reported.
 */
public class SinkTransferJob implements Runnable {

	static final String SERVICE = "asset.sink.transfer";

	final Collection sinks;
	final TransferSpec spec;
	final long size;
	final long count;

	public SinkTransferJob(Collection sinks, TransferSpec spec, long size, long count) {
		this.sinks = sinks;
		this.spec = spec;
		this.size = size;
		this.count = count;
	}

	@Override
	public void run() {
		try {
			ServerRegistry.connection().execute(SERVICE, spec.build());
		} catch (Throwable t) {
			Errors.log("Sending " + count + " assets to " + sinks + " failed", t);
		}
	}
}
