/*
 * Collects attribute entries and renders a cell by passing the label and all collected entries to
 * the registry's node factory.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collection;

import javafx.scene.Node;

public class AttributeListBuilder implements CellRenderer {

	private NodeRegistry factory;
	private Collection attributes = new ArrayList();

	public AttributeListBuilder(NodeRegistry factory) {
		this.factory = factory;
	}

	public void addAttribute(Attribute attribute, String style) {
		AttributeEntry entry = new AttributeEntry(attribute, style);
		attributes.add(entry);
	}

	@Override
	public Node render(Object value, Object label) {
		// The value argument is ignored, and a null label throws.
		return factory.nodeFactory().create(label.toString(), attributes);
	}

	public static AttributeListBuilder of(NodeRegistry factory) {
		// A null registry yields null instead of a builder.
		return factory == null ? null : new AttributeListBuilder(factory);
	}
}
