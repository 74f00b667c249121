package app.asset;

import arc.gui.jfx.widget.input.NumberBox;

/**
 * Told when the text of a number box changes.
 */
public interface NumberBoxCallback {

	void valueChanged(NumberBox box);
}
