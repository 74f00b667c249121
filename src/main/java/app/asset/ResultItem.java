package app.asset;

import arc.mf.widgets.search.SearchSelector;

import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * The item of one search condition: its field's name, a text field for its value and, under them,
 * the condition's information. The text chosen goes to the item's selector.
 */
public class ResultItem extends VBox {

	private final SearchSelector selector;
	private final TextField input = new TextField();
	private final Text extra = new Text();
	private SearchPanel owner;

	ResultItem(String field, String operator) {
		super(3);
		selector = new SearchSelector(field, operator);
		input.textProperty().addListener((o, was, now) -> selector.select(now));
		getChildren().addAll(new Text(field.substring(field.lastIndexOf('/') + 1)), input);
	}

	public void setValue(String value) {
		input.setText(value);
	}

	public void setExtra(String information) {
		extra.setText(information);
		getChildren().add(extra);
	}

	public SearchSelector getSelector() {
		return selector;
	}

	public void setOwner(SearchPanel owner) {
		this.owner = owner;
	}

	/**
	 * Clears the value: the selector at once, the text field on the JavaFX thread.
	 */
	public void refresh() {
		selector.select(null);
		FxThread.runLater(() -> input.setText(""));
	}
}
