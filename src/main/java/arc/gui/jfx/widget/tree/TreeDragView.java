package arc.gui.jfx.widget.tree;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * What a drag over the tree shows of the dragged item: a label and its text.
 */
public class TreeDragView extends HBox {

	private final Label label = new Label();
	private final Label text = new Label();

	public TreeDragView() {
		super(4);
		getChildren().addAll(label, text);
	}

	public void setLabel(String label) {
		this.label.setText(label);
	}

	public void setText(String text) {
		this.text.setText(text);
	}
}
