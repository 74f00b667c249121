package app.asset;

/**
 * Hears whether a drop was taken.
 */
public interface DropConfirm {

	void accept(DropResult result);
}
