package app.asset;

/**
 * Where a list dialog's action runs: run tells the dialog how it ended.
 */
public class ActionContext {

	private final BooleanCallback done;

	ActionContext(BooleanCallback done) {
		this.done = done;
	}

	public void run(ItemsAction action) {
		action.execute(done);
	}
}
