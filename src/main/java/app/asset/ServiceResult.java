package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of the searches query.
 */
public class ServiceResult {

	private final Response reply;

	ServiceResult(Response reply) {
		this.reply = reply;
	}

	/**
	 * One entry per element of that name, or null when there is none.
	 */
	public List get(String name) {
		List elements = reply.elements(name);
		if (elements == null) {
			return null;
		}
		List entries = new ArrayList(elements.size());
		for (Object e : elements) {
			entries.add(new TemplateEntry((Response) e));
		}
		return entries;
	}
}
