package arc.mf.model.asset.worm;

/**
 * Who may alter an asset once it is read-only. On the wire a value is its lower-case name with
 * '-' for '_', for example "system-manager".
 */
public enum ReadOnlyCanAlter {

	CAN_MODIFY, ADMINISTRATOR, WORM_ADMINISTRATOR, SYSTEM_MANAGER, NEVER;

	public String nameToString() {
		return name().toLowerCase().replace('_', '-');
	}

	public static ReadOnlyCanAlter valueFromString(String s) {
		return valueOf(s.toUpperCase().replace('-', '_'));
	}
}
