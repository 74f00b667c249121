package app.asset;

/**
 * The one group of a single-page form.
 */
public class FormSingleGroup extends FormGroup {
}
