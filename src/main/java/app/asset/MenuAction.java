package app.asset;

/**
 * What a menu entry runs.
 */
public interface MenuAction {

	void execute();
}
