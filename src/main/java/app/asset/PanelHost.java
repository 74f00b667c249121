package app.asset;

/**
 * Takes the panel an action shows once its checks passed.
 */
public interface PanelHost {

	void add(FormController panel);
}
