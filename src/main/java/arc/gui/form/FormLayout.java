package arc.gui.form;

/**
 * How a form lays out its groups.
 */
public enum FormLayout {
	SINGLE_PAGE, MULTI_PAGE, WIZARD
}
