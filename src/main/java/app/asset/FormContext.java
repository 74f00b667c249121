package app.asset;

/**
 * What a form is drawn for; drawing a field takes it along.
 */
public class FormContext {
}
