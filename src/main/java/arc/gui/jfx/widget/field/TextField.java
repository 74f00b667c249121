/*
 * Wraps a JavaFX TextField in an HBox that sizes it to the box, adding case conversion, trimmed
 * reads and a list of change listeners. One value listener on the inner field's text is installed
 * lazily, by setCase with a non-MIXED mode or by addChangeListener. onTextChanged first rewrites
 * the text into the chosen case and then passes the change on to the registered listeners.
 */
package arc.gui.jfx.widget.field;

import app.asset.KeyHandlerList;
import app.asset.ListUtils;
import app.asset.Strings;
import app.asset.TextFieldLengthLimiter;
import app.asset.TextFieldValueListener;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.layout.HBox;

/**
 * Custom field component.
 */
public class TextField extends HBox {
    private Case caseMode = Case.MIXED;

    private KeyHandlerList eventHandler;

    /**
     * Public, so callers can reach the inner control directly.
     */
    public javafx.scene.control.TextField textField;

    /**
     * Null until installListener runs; the null check there keeps a single listener on the text
     * property however often setCase or addChangeListener is called.
     */
    private ChangeListener changeListener;
    private List listeners;

    /**
     * Create/config instance.
     */
    public TextField() {
        textField = new javafx.scene.control.TextField();
        // Binding both preferred sizes to the HBox makes the inner field fill whatever size the
        // wrapper is given.
        textField.prefWidthProperty().bind(widthProperty());
        textField.prefHeightProperty().bind(heightProperty());
        getChildren().add(textField);
    }

    /**
     * Set case mode.
     */
    public void setCase(Case mode) {
        caseMode = mode;

        // MIXED needs no rewriting, so no listener is installed for it; switching back to MIXED
        // later leaves an installed listener in place, and applyCase then changes nothing.
        if (!mode.equals(Case.MIXED)) {
            installListener();
        }
    }

    /**
     * Install listener (to handle case shift).
     */
    private void installListener() {
        if (changeListener == null) {
            changeListener = new TextFieldValueListener(this);
            textField.textProperty().addListener(changeListener);
        }
    }

    /**
     * On text changed.
     */
    public void onTextChanged(ObservableValue observable, String oldValue, String newValue) {
        // Case is applied before listeners are told, so they receive the value as typed while the
        // field already holds the converted text.
        applyCase(oldValue, newValue);
        notifyListeners(observable, oldValue, newValue);
    }

    /**
     * Apply case algo.
     */
    private void applyCase(String oldValue, String newValue) {
        if (caseMode == null) {
            return;
        }

        if (newValue == null) {
            return;
        }

        switch (caseMode) {
	        case LOWER:
	            textField.setText(newValue.toLowerCase());
	            break;

	        case TITLE:
	            textField.setText(Strings.toTitleCase(newValue));
	            break;

	        case UPPER:
	            textField.setText(newValue.toUpperCase());
	            break;

	        default:
	            break;
        }
    }

    /**
     * Get [trimmed] text.
     */
    public String getText() {
        return Strings.trimmed(textField.getText());
    }

    /**
     * Set text.
     */
    public void setText(String value) {
        textField.setText(value);
    }

    /**
     * Select all text.
     */
    public void selectAll() {
        textField.selectAll();
    }

    /**
     * Set editable.
     */
    public void setEditable(boolean isEditable) {
        textField.setEditable(isEditable);
    }

    /**
     * Add length listener.
     */
    public void addLengthListener(int maxLength) {
        // Each call adds another limiter, so calling it twice leaves both limits active.
        textField.lengthProperty().addListener(new TextFieldLengthLimiter(this, maxLength));
    }

    /**
     * Set action handler.
     */
    public void setActionHandler(EventHandler handler) {
        eventHandler = KeyHandlerList.attach(eventHandler, textField, handler);
    }

    /**
     * Add change listener.
     */
    public void addChangeListener(ChangeListener listener) {
        installListener();
        listeners = ListUtils.append(listeners, listener);
    }

    /**
     * Notify listeners, if any.
     */
    private void notifyListeners(ObservableValue observable, String oldValue, String newValue) {
        // Null until the first listener is added, in which case there is nothing to notify.
        if (listeners != null) {
            for (ChangeListener l : (List<ChangeListener>) listeners) {
                l.changed(observable, oldValue, newValue);
            }
        }
    }
}
