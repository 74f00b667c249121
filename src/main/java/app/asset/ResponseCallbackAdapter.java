package app.asset;

/**
 * Passes a service result on to a BooleanCallback: true only for a result of Boolean.TRUE.
 */
public class ResponseCallbackAdapter implements BooleanResponder {

	private final BooleanCallback callback;

	public ResponseCallbackAdapter(BooleanCallback callback) {
		this.callback = callback;
	}

	@Override
	public void responded(Object value) {
		callback.onResult(Boolean.TRUE.equals(value));
	}
}
