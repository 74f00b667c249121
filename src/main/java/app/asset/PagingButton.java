package app.asset;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * A paging control's button: an image, swapped for its hover image while the mouse is over it.
 */
public class PagingButton extends Label {

	public PagingButton(String image, String hoverImage, int iconSize) {
		Image normal = new Image(PagingButton.class.getResource(image).toExternalForm());
		Image hover = new Image(PagingButton.class.getResource(hoverImage).toExternalForm());
		ImageView view = new ImageView(normal);
		view.setFitWidth(iconSize);
		view.setFitHeight(iconSize);
		setGraphic(view);
		hoverProperty().addListener((observable, wasHover, isHover) -> view.setImage(isHover ? hover : normal));
	}
}
