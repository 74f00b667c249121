package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Writes each entry's name to a log, where there is one, then hands it to the step it wraps.
 */
public class LoggingConsumption implements ConsumptionStep {

	private final PrintStream log;
	private final ConsumptionStep step;

	public LoggingConsumption(PrintStream log, ConsumptionStep step) {
		this.log = log;
		this.step = step;
	}

	@Override
	public boolean consume(Construct construct, String name, FileMetadata metadata, FileBatch batch)
			throws TransientFailure, ExNotConnected, CsumMismatchException, IOException {
		if (log != null) {
			log.println(name);
		}
		return step.consume(construct, name, metadata, batch);
	}

	@Override
	public void abort() {
		step.abort();
	}
}
