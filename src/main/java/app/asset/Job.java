package app.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A listing service: fetch calls it off the JavaFX thread and hands the parsed elements, in the
 * server's order or reversed where not ascending, to the page listener.
 */
public abstract class Job {

	private boolean ascending = true;

	protected abstract void addListArgs(ServerRequest args, long startId, int size, boolean withGrandCount);

	protected abstract String getServiceName();

	protected abstract Object parseResult(Response r);

	protected abstract String[] getElements();

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public void fetch(long from, long to, PageListener listener) {
		ThreadPool.execute(() -> {
			List results = new ArrayList();
			try {
				ServerRequest args = new ServerRequest();
				addListArgs(args, from, (int) Math.min(to - from, Integer.MAX_VALUE), false);
				Response r = ServerRegistry.connection().execute(getServiceName(), args.build());
				for (String element : getElements()) {
					List elements = r.elements(element);
					for (Object e : elements == null ? List.of() : elements) {
						results.add(parseResult((Response) e));
					}
				}
				if (!ascending) {
					Collections.reverse(results);
				}
			} catch (Throwable t) {
				System.err.println("Service " + getServiceName() + " failed: " + t);
			}
			listener.onPage(results);
		});
	}
}
