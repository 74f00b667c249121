package app.asset;

/**
 * What an export asks of each asset ("all": content and description) and its options.
 */
public class ObjectQuery {

	private final String what;
	private final String[] fields;
	private final RequestOptions options;

	public ObjectQuery(String what, String[] fields, RequestOptions options) {
		this.what = what;
		this.fields = fields;
		this.options = options;
	}

	public RequestOptions getOptions() {
		return options;
	}
}
