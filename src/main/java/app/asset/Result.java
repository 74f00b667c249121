package app.asset;

import java.util.List;

/**
 * The items selected where an action was started.
 */
public class Result {

	private final List items;

	public Result(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}
}
