package app.asset;

class ShowMenuRunnable implements Runnable {

	final ShowMenuTimerTask task;

	ShowMenuRunnable(ShowMenuTimerTask task) {
		this.task = task;
	}

	/**
	 * Builds the loading menu and shows it at the anchor taken from the event, unless the model or
	 * a cancel came (and cancelled the timer) while this waited for the JavaFX thread.
	 */
	public void run() {
		if (task.owner.timer == null)
			return;
		task.owner.showLoadingMenu();
		task.owner.menu.show(task.owner.window,task.owner.anchorX,
			task.owner.anchorY);
	}

}
