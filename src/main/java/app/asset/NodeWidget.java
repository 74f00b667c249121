package app.asset;

/**
 * A view of a node that holds resources until disposed.
 */
public interface NodeWidget {

	void dispose();
}
