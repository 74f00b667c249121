/*
 * Spinner for editing a LocalTime as HH:mm or HH:mm:ss text. The constructor wires one TimeFilter
 * into both the editor's TextFormatter and the TimeValueFactory, adds a TimeConverter given a
 * regex for the chosen layout, an input handler on the editor and a listener on modeProperty.
 * setTime keeps the editor text and the factory value in step.
 */
package arc.gui.jfx.widget.input;

import app.asset.ModeListener;
import app.asset.TimeConverter;
import app.asset.TimeEditorHandler;
import app.asset.TimeFilter;
import app.asset.TimeValueFactory;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextFormatter;
import javafx.scene.input.InputEvent;

/**
 * Time selector component.
 */
public class TimePicker extends Spinner {
    /**
     * Starts at Mode.HOURS; the constructor attaches a ModeListener to it.
     */
    public final ObjectProperty modeProperty = new SimpleObjectProperty(Mode.HOURS);

    public boolean showSeconds;

    private SpinnerValueFactory valueFactory;

    static final DateTimeFormatter SHORT_FORMAT = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter LONG_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss");

    /**
     * Create/config instance using current time.
     */
    public TimePicker() {
        this(LocalTime.now(), true);
    }

    /**
     * Create/config instance.
     */
    public TimePicker(LocalTime initialValue, boolean showSeconds) {
        this.showSeconds = showSeconds;

        // Seconds add three characters, hence the preferred width of 100 instead of 80.
        setPrefWidth(showSeconds ? 100 : 80);
        setEditable(true);

        TimeFilter timeFilter = new TimeFilter(this);

        String timeFieldPattern;

        if (showSeconds) {
            // Each part allows zero to two digits, so a partly typed value such as "1::" still
            // matches the pattern.
            timeFieldPattern = "[0-9]{0,2}:[0-9]{0,2}:[0-9]{0,2}";
        } else {
            timeFieldPattern = "[0-9]{0,2}:[0-9]{0,2}";
        }

        TextFormatter textFormatter = new TextFormatter(
            timeFilter, initialValue, new TimeConverter(this, timeFieldPattern));

        valueFactory = new TimeValueFactory(this, timeFilter, initialValue);
        setValueFactory(valueFactory);

        getEditor().setTextFormatter(textFormatter);
        getEditor().addEventHandler(InputEvent.ANY, new TimeEditorHandler(this));

        modeProperty.addListener(new ModeListener(this));
    }

    /**
     * Set time.
     */
    public void setTime(LocalTime time) {
        // Editor text and factory value are set together; for a null time format gives "", which
        // is how reset clears the editor.
        getEditor().setText(format(time));
        valueFactory.setValue(time);
    }

    /**
     * Reset time to null.
     */
    public void reset() {
        this.setTime(null);
    }

    /**
     * Generate time text.
     */
    public String format(LocalTime time) {
        if (time == null) {
            return "";
        }

        // A time of 9:05:30 shows as "09:05:30" with seconds and "09:05" without.
        return showSeconds ? LONG_FORMAT.format(time) : SHORT_FORMAT.format(time);
    }
}
