/*
 * A click marks the paging control as loading and asks the listener for the next page.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Asks for the page after the current one.
 */
public class NextHandler implements EventHandler<MouseEvent> {

	final PagingControl control;
	final NavigationListener listener;

	public NextHandler(PagingControl control, NavigationListener listener) {
		this.control = control;
		this.listener = listener;
	}

	@Override
	public void handle(MouseEvent event) {
		control.showLoading();
		// With a page start of 40 and a page size of 20, the listener is asked for offset 60.
		listener.goToOffset(control.getPageStart() + control.pageSize);
	}
}
