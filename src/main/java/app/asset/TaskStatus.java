package app.asset;

import arc.mf.client.agent.task.Task;

/**
 * A task's change of state.
 */
public class TaskStatus {

	private final Task.State state;

	public TaskStatus(Task.State state) {
		this.state = state;
	}

	public Task.State getState() {
		return state;
	}
}
