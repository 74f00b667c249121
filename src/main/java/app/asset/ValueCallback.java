package app.asset;

public interface ValueCallback {

	void onValue(Object value);
}
