package app.asset;

import arc.gui.form.Form;

import javafx.scene.Node;

/**
 * Draws a form.
 */
public interface FormPart {

	Node render(Form form);
}
