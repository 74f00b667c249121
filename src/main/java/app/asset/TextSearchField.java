package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;
import arc.mf.model.asset.search.TextSearchConfiguration.Type;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.TextField;

/**
 * A text field whose text is matched as its configuration says (token matching without one).
 * Each change of the text tells the listeners.
 */
public class TextSearchField extends TextField {

	private final QueryStateBinding binding;
	private final TextSearchConfiguration config;
	private final List<SearchFieldListener> listeners = new ArrayList<>();

	public TextSearchField(QueryStateBinding binding, TextSearchConfiguration config) {
		this.binding = binding;
		this.config = config == null ? new TextSearchConfiguration(Type.TOKEN) : config;
		setPromptText(this.config.getPrompt());
		textProperty().addListener((o, was, now) -> {
			for (SearchFieldListener l : new ArrayList<>(listeners)) {
				l.onFieldChanged(this);
			}
		});
	}

	public Type getTextType() {
		return config.getType();
	}

	/**
	 * The match clause for the text, or null where it matches everything.
	 */
	public String buildExpression(String text) {
		return config.describeMatch(text);
	}

	public void addListener(SearchFieldListener l) {
		listeners.add(l);
	}
}
