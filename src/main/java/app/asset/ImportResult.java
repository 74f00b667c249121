package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * What an import did: the assets created, changed, left unchanged, and the empty ones sent, and
 * the entries a finished import would have consumed.
 */
public class ImportResult implements AssetListener {

	private long created;
	private long changed;
	private long unchanged;
	private long empty;
	private final List results = new ArrayList();

	public synchronized void add(List entries) {
		results.addAll(entries);
	}

	@Override
	public synchronized void close() {
		created++;
	}

	@Override
	public synchronized void onChanged() {
		changed++;
	}

	@Override
	public synchronized void onUnchanged() {
		unchanged++;
	}

	@Override
	public synchronized void onEmpty() {
		empty++;
	}

	@Override
	public synchronized String toString() {
		return created + " created, " + changed + " changed, " + unchanged + " unchanged, " + empty + " empty";
	}
}
