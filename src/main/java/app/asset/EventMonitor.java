package app.asset;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import arc.mf.client.ServerClient;
import arc.mf.model.asset.events.AssetEvent;
import arc.mf.model.asset.namespace.events.NamespaceEvent;

/**
 * Asks the server every second for the events since the last ones seen (event.get) and refreshes
 * the caches that each event matches.
 */
public class EventMonitor extends TimerTask {

	private static Timer timer;
	private long since = 0;
	private ServerClient client;

	public static synchronized void start() {
		if (timer == null) {
			timer = new Timer("Event monitor", true);
			timer.schedule(new EventMonitor(), 0L, 1000L);
		}
	}

	@Override
	public void run() {
		try {
			ServerConnection connection = ServerRegistry.connection();
			if (client != ServerRegistry.client()) {
				// a new client (ServerRegistry.connect) may reach another server, whose events are
				// counted afresh; each call to connection() gives a new connection through the same client
				client = ServerRegistry.client();
				since = 0;
			}
			ServerRequest r = ServerRegistry.createRequest();
			r.addLong("since", since);
			Response res = connection.execute("event.get", r.build());
			List<Response> events = res.elements("event");
			if (events != null) {
				for (Response e : events) {
					since = Math.max(since, e.getLong("@seq"));
					CacheRegistry.refresh(event(e));
				}
			}
		} catch (Throwable t) {
			Errors.log("Reading server events.", t);
		}
	}

	static Event event(Response e) {
		if ("asset".equals(e.attribute("type"))) {
			return new AssetEvent(new AssetIdentity(Long.parseLong(e.value())), null,
				AssetEvent.Action.valueOf(e.attribute("action")));
		}
		return new NamespaceEvent(e, new NamespacePath(e.value()), (AssetIdentity) null,
			NamespaceEvent.Action.valueOf(e.attribute("action")));
	}
}
