package arc.mf.widgets.search;

import app.asset.PanelListener;
import app.asset.SelectionEvent;
import app.asset.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * The value chosen for one search field: its clause is "xpath(field) operator 'value'". Choosing a
 * different value tells the listeners; blank text counts as no value.
 */
public class SearchSelector {

	private final String field;
	private final String operator;
	private String value;
	private final List<PanelListener> listeners = new ArrayList<>();

	public SearchSelector(String field, String operator) {
		this.field = field;
		this.operator = operator;
	}

	public void addListener(PanelListener l) {
		listeners.add(l);
	}

	public void select(String text) {
		String chosen = Strings.isBlank(text) ? null : text.trim();
		if (chosen == null ? value == null : chosen.equals(value)) {
			return;
		}
		value = chosen;
		for (PanelListener l : new ArrayList<>(listeners)) {
			l.onEvent(new SelectionEvent(value));
		}
	}

	public boolean hasSelection() {
		return value != null;
	}

	public String getQuery() {
		return value == null ? null : "xpath(" + field + ") " + operator + " '" + Strings.escape(value) + "'";
	}
}
