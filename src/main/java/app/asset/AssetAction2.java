package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * An action on an asset, labelled by what it does: once its checks pass, execute hands on the
 * form it shows.
 */
public abstract class AssetAction2 implements MenuAction {

	final String type;
	final AssetIdentity target;
	final List checks;
	final Window owner;
	final int width;
	final int height;

	/**
	 * An action on a namespace.
	 */
	public AssetAction2(String type, NamespaceRef2 namespace, List checks, Window owner, int width, int height) {
		this(type, (AssetIdentity) null, checks, owner, width, height);
	}

	public AssetAction2(String type, AssetIdentity target, List checks, Window owner, int width, int height) {
		this.type = type;
		this.target = target;
		this.checks = checks;
		this.owner = owner;
		this.width = width;
		this.height = height;
	}

	/**
	 * An action on no one asset.
	 */
	public AssetAction2(String type, List checks, Window owner, int width, int height) {
		this(type, (AssetIdentity) null, checks, owner, width, height);
	}

	/**
	 * The target of an action on several assets: the first, or null for none.
	 */
	protected static AssetIdentity toTargets(List assets) {
		return ListUtils.isEmpty(assets) ? null : (AssetIdentity) assets.get(0);
	}

	/**
	 * Hands the panel to the continuation, by populate.
	 */
	public void execute(Continuation continuation) {
		populate(continuation::execute);
	}

	public void populate(PanelHost host) {
	}

	public String getLabel() {
		return getButtonLabel();
	}

	/**
	 * The label of the dialog's primary button.
	 */
	public String getButtonLabel() {
		return "OK";
	}

	/**
	 * The dialog's title; null gives the label and the type.
	 */
	public String getTitle() {
		return null;
	}

	public boolean isPrimary() {
		return false;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Window getWindow() {
		return owner;
	}

	public boolean isModal() {
		return true;
	}

	@Override
	public void execute() {
		// The form's title may name what the job resolved after the checks.
		String label = getLabel() + " " + type;
		DialogRunner.check(checks, owner, label, () -> execute(controller -> FxThread.runLater(() -> DialogRunner.showForm(owner,
			getTitle() != null ? getTitle() : label, getWidth(), getHeight(), true, isModal(), controller, getButtonLabel(), "Cancel",
			controller instanceof ResultCallback ? (ResultCallback) controller : null, null))));
	}
}
