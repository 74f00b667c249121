package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands an asset to its listeners when it changes.
 */
public class ChangeSource {

	private final List<Callback<Asset>> listeners = new CopyOnWriteArrayList<>();

	public void addListener(Callback<Asset> listener) {
		listeners.add(listener);
	}
}
