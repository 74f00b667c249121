package arc.gui.jfx.widget.input;

import app.asset.CharFilter;
import app.asset.KeyTypedHandler;
import app.asset.NotifyTask;
import app.asset.NumberBoxCallback;
import app.asset.NumberInputFilter;
import app.asset.Strings;
import app.asset.TaskRunner;
import app.asset.TextEditing;

import javafx.geometry.Pos;
import javafx.scene.control.TextField;

/**
 * Filtered input field.
 */
public class NumberBox extends TextField implements TextEditing {
    public int precision;
    public NumberBoxCallback callback;
    private NumberInputFilter filter;

    /**
     * Create/config instance.
     */
    public NumberBox(Format format) {
        // The format only chooses the key-typed filter.
        this(format.filter());
    }

    /**
     * Create/config instance.
     */
    public NumberBox(NumberInputFilter filter) {
        // The key-typed filter and the replaceText/replaceSelection checks below limit input
        // separately.
        setKeyTypedHandler(filter);
        this.filter = filter;
        setAlignment(Pos.CENTER_RIGHT);
    }

    /**
     * Set key typed handler.
     */
    protected void setKeyTypedHandler(CharFilter charFilter) {
        // With no filter there is no key-typed handler, but the replace checks still apply.
        if (charFilter == null) {
            return;
        }

        setOnKeyTyped(new KeyTypedHandler(this, charFilter));
    }

    /**
     * Notify callback, if any.
     */
    public void notifyCallback() {
        if (callback == null) {
            return;
        }

        // The callback is notified later through TaskRunner, and not at all when no callback is
        // set.
        TaskRunner.execute(new NotifyTask(this));
    }

    /**
     * Overridden to enforce numeric constraint.
     */
    @Override
    public void replaceText(int start, int end, String text) {
        if (isAcceptable(text)) {
            super.replaceText(start, end, text);
        }
    }

    /**
     * Overridden to enforce numeric constraint.
     */
    @Override
    public void replaceSelection(String text) {
        if (isAcceptable(text)) {
            super.replaceSelection(text);
        }
    }

    /**
     * Is input acceptable?
     */
    private boolean isAcceptable(String text) {
        // Accepts the empty string, so deletions work, or digits, signs and dots that the format's
        // filter each takes for the box's text (null when empty): "12" passes, "-" and "." only
        // where the format has them. With no filter only digits pass. setText does not go through
        // this check, so setValue can still show a sign or "Infinity".
        String current = Strings.isEmpty(getText()) ? null : getText();
        return "".equals(text) || text.matches("[-+.0-9]+")
                && (filter == null ? text.matches("[0-9]+") : text.chars().allMatch(ch -> filter.accepts(current, (char) ch)));
    }

    /**
     * Set enabled state.
     */
    public void setEnabledState(boolean isEnabled) {
        setDisable(!isEnabled);
    }

    /**
     * Get raw (unformatted) text.
     */
    public String getRawText() {
        return this.getText();
    }

    /**
     * Set value.
     */
    public void setValue(long value) {
        // Long.MIN_VALUE and Long.MAX_VALUE are shown as the words that getValue maps back,
        // ignoring case.
        if (value == Long.MIN_VALUE) {
            setText("-Infinity");
        } else if (value == Long.MAX_VALUE) {
            setText("Infinity");
        } else {
            setText(String.valueOf(value));
        }
    }

    /**
     * Set raw (unformatted) text.
     */
    public void setRawText(String value) {
        setText(value);
    }

    /**
     * Get value as long.
     */
    public Long getValue() {
        String text = getRawText();

        // Empty text means no value.
        if (Strings.isEmpty(text)) {
            return null;
        } else if (text.equalsIgnoreCase("-infinity")) {
            return Long.MIN_VALUE;
        } else if (text.equalsIgnoreCase("infinity")) {
            return Long.MAX_VALUE;
        } else if (text.equals("-")) {
            // a lone minus sign reads as zero
            return 0l;
        } else {
            // Any other non-numeric text throws NumberFormatException.
            return Long.parseLong(text);
        }
    }

    /**
     * Control input formats.
     */
    public enum Format {
        UNSIGNED_INTEGER, SIGNED_INTEGER, UNSIGNED_REAL, SIGNED_REAL;

        /**
         * Get corresponding filter.
         */
        public NumberInputFilter filter() {
            switch (this) {
	            case UNSIGNED_INTEGER:
	                // Integer formats allow 0 fraction digits; the REAL formats keep the filter's
	                // default.
	                NumberInputFilter numberFilter = new NumberInputFilter(false);
                    numberFilter.setMaxFractionDigits(0);
                    return numberFilter;

	            case SIGNED_INTEGER:
	                numberFilter = new NumberInputFilter(true);
                    numberFilter.setMaxFractionDigits(0);
                    return numberFilter;

	            case UNSIGNED_REAL:
	                return new NumberInputFilter(false);

	            case SIGNED_REAL:
	                return new NumberInputFilter(true);

	            // Any other value falls back to a signed real filter.
	            default:
	                return new NumberInputFilter(true);
            }
        }
    }
}
