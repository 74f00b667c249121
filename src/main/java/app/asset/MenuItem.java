package app.asset;

/**
 * A menu entry that runs its action.
 */
class MenuItem extends javafx.scene.control.MenuItem {

	MenuItem(String label, Action action) {
		super(label);
		setOnAction(e -> action.run());
	}
}
