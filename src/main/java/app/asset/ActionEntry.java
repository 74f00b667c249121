/*
 * Builds one menu entry from an optional image and a MenuAction. getText finds the label by
 * testing the action's type in a fixed order, getNode draws the image beside that label only when
 * there is an image, and isDisabled reads the enabled flag of a NamedAction.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

/**
 * A menu entry that runs an action, labelled by what the action says it does, with its image
 * before the label where it has one.
 */
public class ActionEntry implements MenuEntry {

	final Image image;
	final MenuAction action;

	public ActionEntry(Image image, MenuAction action) {
		this.image = image;
		this.action = action;
	}

	@Override
	public Node getNode() {
		// Without an image there is no node, so the entry has only its text.
		return image == null ? null : new HBox(4, new ImageView(image), new Text(getText()));
	}

	@Override
	public String getText() {
		// The first type that matches decides the label, so an action that fits several types gets
		// the earliest one's label.
		if (action instanceof NamedAction) {
			return ((NamedAction) action).label;
		}
		if (action instanceof AssetAction2) {
			return ((AssetAction2) action).getLabel();
		}
		if (action instanceof ListActionDialog) {
			return ((ListActionDialog) action).getDescription();
		}
		if (action instanceof Dialog) {
			return ((Dialog) action).getTitle();
		}
		if (action instanceof NamedDialog) {
			return ((NamedDialog) action).getTitle();
		}
		if (action instanceof PermissionDialog) {
			return "Destroy";
		}
		// Any other action is labelled by its string form, or "null" for no action.
		return String.valueOf(action);
	}

	public boolean isDisabled() {
		// Only a NamedAction can be disabled; every other kind counts as enabled.
		return action instanceof NamedAction && !((NamedAction) action).enabled;
	}

	public MenuAction getAction() {
		return action;
	}
}
