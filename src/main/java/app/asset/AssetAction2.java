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

	public AssetAction2(String type, AssetIdentity target, List checks, Window owner, int width, int height) {
		this.type = type;
		this.target = target;
		this.checks = checks;
		this.owner = owner;
		this.width = width;
		this.height = height;
	}

	public abstract void execute(Continuation continuation);

	public abstract String getLabel();

	public String getTitle() {
		return getLabel() + " " + type;
	}

	public Window getWindow() {
		return owner;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isModal() {
		return true;
	}

	@Override
	public void execute() {
		// The form's title may name what the job resolved first.
		DialogRunner.check(checks, owner, getLabel() + " " + type, () -> execute(
			controller -> DialogRunner.showForm(owner, getTitle(), getWidth(), getHeight(), true, controller)));
	}
}
