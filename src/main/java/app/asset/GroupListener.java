package app.asset;

/**
 * Hears that a group's items changed.
 */
public interface GroupListener {

	void onGroupChanged(FormGroup group);
}
