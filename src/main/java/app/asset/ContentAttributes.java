package app.asset;

import java.util.Map;

/**
 * Attributes of an asset's content, sent as arguments of the request that writes it.
 */
public class ContentAttributes {

	private final Map<String, String> values;

	public ContentAttributes(Map<String, String> values) {
		this.values = values;
	}

	public void set(ServerRequest args) {
		for (Map.Entry<String, String> e : values.entrySet()) {
			args.set(e.getKey(), e.getValue());
		}
	}
}
