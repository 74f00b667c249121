/*
 * On a mouse event, puts the paging control into its loading state and asks the navigation
 * listener for offset 0, the first page.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Asks for the first page.
 */
public class GoToFirstHandler implements EventHandler<MouseEvent> {

	final PagingControl control;
	final NavigationListener listener;

	public GoToFirstHandler(PagingControl control, NavigationListener listener) {
		this.control = control;
		this.listener = listener;
	}

	@Override
	public void handle(MouseEvent event) {
		// Loading is shown before the request goes out.
		control.showLoading();
		listener.goToOffset(0);
	}
}
