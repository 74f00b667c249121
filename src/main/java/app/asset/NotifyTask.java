package app.asset;

import arc.gui.jfx.widget.input.NumberBox;

/**
 * Tells a number box's callback that its text changed.
 */
public class NotifyTask implements Runnable {

	final NumberBox box;

	public NotifyTask(NumberBox box) {
		this.box = box;
	}

	@Override
	public void run() {
		box.callback.valueChanged(box);
	}
}
