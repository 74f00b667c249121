/*
 * Builds a JavaFX node for a label and its attributes.
 */
package app.asset;

import java.util.Collection;

import javafx.scene.Node;

public interface NodeFactory {

	public Node create(String label, Collection attributes);
}
