/*
 * Pairs an Attribute with a label string, both kept private.
 */
package app.asset;

public class AttributeEntry {
	private Attribute attribute;
	private String label;

	public AttributeEntry(Attribute attribute, String label) {
		this.label = label;
		this.attribute = attribute;
	}

}
