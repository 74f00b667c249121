package app.asset;

/**
 * The value of a setting; a subscriber gets it once.
 */
public class SettingValue {

	private final Object value;

	public SettingValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void subscribe(ValueCallback callback) {
		callback.onValue(this);
	}
}
