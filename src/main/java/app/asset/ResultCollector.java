package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends nothing: keeps the names of the entries it is given.
 */
public class ResultCollector implements ConsumptionStep {

	private final List results = new ArrayList();

	@Override
	public synchronized boolean consume(Construct construct, String name, FileMetadata metadata, FileBatch batch) {
		results.add(name);
		return false;
	}

	public synchronized List getResults() {
		return new ArrayList(results);
	}

	@Override
	public void abort() {
	}
}
