/*
 * Edits a duration as a text field of whole units, followed by the unit's name in lower case. Each
 * text change is parsed into an observable value, and listeners added through addListener hear
 * those changes.
 */
package app.asset;

import arc.mf.dtype.TimeDuration;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

/**
 * Edits a length of time as a whole number of one unit.
 */
public class DurationEditor extends HBox {

	private final TimeDuration.Unit unit;
	private final TextField amount = new TextField();
	private final SimpleObjectProperty<TimeDuration> value = new SimpleObjectProperty<>();

	public DurationEditor(TimeDuration.Unit unit) {
		super(4);
		this.unit = unit;
		amount.setPrefColumnCount(6);
		getChildren().addAll(amount, new Label(unit.toString().toLowerCase()));
		amount.textProperty().addListener((o, was, text) -> {
			try {
				// Blank text gives null, and "12" gives a duration of 12 in the editor's unit.
				// Text such as "1.5" or "abc" falls to the catch and also sets null.
				value.set(Strings.isBlank(text) ? null : new TimeDuration(Integer.parseInt(text.trim()), unit));
			} catch (NumberFormatException e) {
				value.set(null);
			}
		});
	}

	public void setValue(TimeDuration duration) {
		// Shows the part of the duration's string form before its first space as the amount.
		// Setting the text fires the listener above, so the value is parsed again from that text.
		amount.setText(duration == null ? "" : duration.toString().split(" ")[0]);
	}

	public void addListener(ChangeListener<TimeDuration> listener) {
		value.addListener(listener);
	}
}
