/*
 * Horizontal box pairing a scaled icon area with a text label, ten pixels apart. setProgress
 * changes the icon content and text together, while the font and colour setters affect only the
 * label.
 */
package app.asset;

import javafx.collections.ObservableList;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class ValueLabel extends HBox {

	private ScaledPane progress;

	private Text label;

	public ValueLabel(int width,int height) {
		super();
		this.setSpacing(10);
		// The icon area is square, width by width; height is used only for the padding.
		progress = new ScaledPane(Icons.PLACEHOLDER,width,width);
		label = new Text();
		final ObservableList items = getChildren();
		items.add(progress);
		items.add(label);
		PaddingUtils.setPadding(this,height);
	}

	public void setFontSize(int size) {
		LabelStyler.setFontSize(label,size);
	}

	public void setStyle(ColorSpec style) {
		TextPaint.apply(label,style);
	}

	public void setProgress(Scalable content,String text) {
		this.progress.setContent(content);
		this.label.setText(text);
	}

}
