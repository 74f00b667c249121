package app.asset;

import java.util.List;

/**
 * The sink part of a transfer: a name element for each chosen sink below its root.
 */
public class SinkFilter extends XmlDocument {

	public SinkFilter(String root) {
		super(root);
	}

	/**
	 * The names of the chosen sinks.
	 */
	public List getValues() {
		List names = getRoot().valuesOf("name");
		return names == null ? new java.util.ArrayList() : names;
	}
}
