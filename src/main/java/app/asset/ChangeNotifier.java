package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners of a change.
 */
class ChangeNotifier {

	private final List<Callback> listeners = new ArrayList<>();

	void fire(Object change) {
		for (Callback l : listeners) {
			l.call(change);
		}
	}
}
