package app.asset;

/**
 * Told when a paging control asks for another page.
 */
public interface NavigationListener {

	void goToOffset(long offset);
}
