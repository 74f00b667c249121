package app.asset;

import arc.mf.client.agent.task.Task;
import arc.mf.widgets.asset.transfer.TransferTask;

/**
 * Runs client tasks off the JavaFX thread, one after another (TaskQueue); a transfer shows in the
 * transfers view from its start.
 */
public class TaskScheduler {

	public static void schedule(Task task) {
		TaskQueue.submit(() -> {
			if (task instanceof TransferTask) {
				TransferEvents.transferAdded((TransferTask) task);
			}
			try {
				task.execute();
				task.finish();
			} catch (Throwable t) {
				System.err.println("Task failed: " + t);
				t.printStackTrace();
				task.cancel();
			} finally {
				task.cleanup();
				task.close();
			}
			return null;
		});
	}
}
