package app.asset;

/**
 * A menu entry under a label of its own: it runs the action, if any; a disabled one shows greyed.
 */
public class NamedAction implements MenuAction {

	final String label;
	final MenuAction action;
	final boolean enabled;

	public NamedAction(String label, MenuAction action, boolean enabled) {
		this.label = label;
		this.action = action;
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		if (action != null) {
			action.execute();
		}
	}
}
