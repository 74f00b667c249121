package arc.gui.form;

/**
 * Whether a form shows a summary note beside each field.
 */
public enum FormSummaryHelpMode {
	NO_HELP
}
