package app.asset;

public interface Callback {

	void call(Object value);
}
