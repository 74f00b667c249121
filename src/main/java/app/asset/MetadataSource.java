package app.asset;

/**
 * Where a template comes from: its source, its tag and its namespace.
 */
public class MetadataSource {

	private final String source;
	private final String tag;
	private final String ns;

	public MetadataSource(String source, String tag, String ns) {
		this.source = source;
		this.tag = tag;
		this.ns = ns;
	}
}
