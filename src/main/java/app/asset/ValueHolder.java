package app.asset;

/**
 * What a field's control tells of its focus.
 */
public interface ValueHolder extends FormFocusListener {
}
