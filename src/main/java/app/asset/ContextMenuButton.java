/*
 * A box holding one button that pops up a context menu, built at once from a model or later from
 * the value a SearchResultFuture hands to a ContextMenuButtonListener.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class ContextMenuButton extends HBox {

	ContextMenu menu;

	/**
	 * Starts with no menu, so clicks before the future's value arrives show nothing.
	 */
	public ContextMenuButton(SearchResultFuture provider,String label) {
		this((MenuModel)null,label);
		ValueCallback listener = new ContextMenuButtonListener(this);
		provider.then(listener);
	}

	public ContextMenuButton(MenuModel model,String label) {
		this(model,new Text(label));
	}

	public ContextMenuButton(MenuModel model,Node label) {
	    if (model != null) 
			this.menu = ContextMenus.buildMenu(model);
		final Button button = new Button();
		button.setPadding(new Insets(5,5,5,5));
		button.setGraphic(label);
		EventHandler handler = new ButtonMenuHandler(this,button);
		button.setOnAction(handler);
		this.getChildren().add(button);
	}

}
