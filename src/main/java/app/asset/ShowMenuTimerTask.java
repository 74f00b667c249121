/*
 * Timer task that, when its delay ends, passes a ShowMenuRunnable for its owner to
 * TaskRunner.execute.
 */
package app.asset;

import java.util.TimerTask;

class ShowMenuTimerTask extends TimerTask {

	final ContextMenuTask owner;

	ShowMenuTimerTask(ContextMenuTask owner) {
		super();
		this.owner = owner;
	}

  // Called from timer thread.
	public void run() {
		TaskRunner.execute(new ShowMenuRunnable(this));
	}

}
