package arc.mf.client.agent.task;

import java.io.IOException;

import app.asset.TaskStatus;

/**
 * A piece of work the client runs for the user, with its state: pending until it runs, then
 * running, and at the end finished or cancelled. Each change of state reaches onStatusChange.
 */
public abstract class Task {

	public enum State {
		PENDING, RUNNING, CANCELLED, FINISHED
	}

	private final Object owner;
	private final String type;
	private volatile State state = State.PENDING;

	protected Task(Object owner, String type) {
		this.owner = owner;
		this.type = type;
	}

	public abstract void execute() throws IOException;

	public abstract void cancel();

	public abstract void finish();

	public abstract void cleanup();

	public abstract void releaseResources();

	public abstract void close();

	public State getState() {
		return state;
	}

	protected void setState(State state) {
		onStatusChange(new TaskStatus(state));
	}

	protected void markCancelled() {
		setState(State.CANCELLED);
	}

	protected void markFinished() {
		setState(State.FINISHED);
	}

	public void onStatusChange(TaskStatus status) {
		state = status.getState();
	}
}
