package app.asset;

class ShowMenuRunnable implements Runnable {

	final ShowMenuTimerTask task;

	ShowMenuRunnable(ShowMenuTimerTask task) {
		this.task = task;
	}

	/**
	 * Builds the loading menu and shows it at the anchor taken from the event.
	 */
	public void run() {
		task.owner.showLoadingMenu();
		task.owner.menu.show(task.owner.window,task.owner.anchorX,
			task.owner.anchorY);
	}

}
