package app.asset;

/**
 * The built arguments of one service call: the XML text that the call sends.
 */
public class SyncOptions {

	private final String xml;

	public SyncOptions(String xml) {
		this.xml = xml;
	}

	@Override
	public String toString() {
		return xml;
	}
}
