/*
 * Returns only the Shareable items of a result, in order, or null when the result or its item list
 * is null.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class FormItems {

	public static List filterFormItems(Result result) {
		if (result == null) {
			return null;
		}
		List values = result.getItems();
		if (values == null) {
			return null;
		}

		List shareables = new ArrayList(values.size());

		for (Object value : values) {
			if (value instanceof Shareable) {
				shareables.add((Shareable) value);
			}
		}

		return shareables;
	}
}
