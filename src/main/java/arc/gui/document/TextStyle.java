package arc.gui.document;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * How a text of a document is shown: bold or italic, and the space around it (margins, an indent
 * that adds to the left margin, and a bottom padding that adds to the bottom margin).
 */
public class TextStyle {

	public enum Style {
		BOLD, ITALIC
	}

	private Style[] styles = new Style[0];
	private int indent;
	private int leftMargin;
	private int topMargin;
	private int bottomMargin;
	private int bottomPadding;

	public TextStyle() {
	}

	public TextStyle(TextStyle s) {
		styles = s.styles.clone();
		indent = s.indent;
		leftMargin = s.leftMargin;
		topMargin = s.topMargin;
		bottomMargin = s.bottomMargin;
		bottomPadding = s.bottomPadding;
	}

	public void setStyles(Style... styles) {
		this.styles = styles.clone();
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	/**
	 * Sets the text's font from the styles and returns it inside a box that gives the margins.
	 */
	public Node apply(Text text) {
		boolean bold = false;
		boolean italic = false;
		for (Style s : styles) {
			bold |= s == Style.BOLD;
			italic |= s == Style.ITALIC;
		}
		Font font = Font.getDefault();
		text.setFont(Font.font(font.getFamily(), bold ? FontWeight.BOLD : FontWeight.NORMAL,
				italic ? FontPosture.ITALIC : FontPosture.REGULAR, font.getSize()));
		VBox box = new VBox(text);
		box.setPadding(new Insets(topMargin, 0, bottomMargin + bottomPadding, leftMargin + indent));
		return box;
	}
}
