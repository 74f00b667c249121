package app.asset;

/**
 * An object that the program shows: its kind, and a check with the server that it exists.
 */
public interface Displayable {

	String getType();

	void visit(BooleanCallback callback);
}
