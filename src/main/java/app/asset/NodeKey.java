package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Names a node of the transcode graph, a type; two keys of one name are equal.
 */
public class NodeKey {

	/**
	 * Keys whose infos load together.
	 */
	public static class Keys {
		private final Set keys;

		Keys(Set keys) {
			this.keys = keys;
		}

		/**
		 * Hands the callback a NodeInfo for each key; the returned future completes with them.
		 */
		public SearchResultFuture load(ValueCallback callback) {
			List infos = new ArrayList();
			for (Object k : keys) {
				infos.add(new NodeInfo(((NodeKey) k).getName()));
			}
			callback.onValue(infos);
			SearchResultFuture future = new SearchResultFuture();
			future.complete(infos);
			return future;
		}
	}

	private final String name;

	public NodeKey(String name) {
		this.name = name;
	}

	public static Keys forKeys(Set keys) {
		return new Keys(keys);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NodeKey && Objects.equals(name, ((NodeKey) o).name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}
}
