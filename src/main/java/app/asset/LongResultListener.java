package app.asset;

/**
 * Hears a number that a call gave, or null where it failed.
 */
public interface LongResultListener extends BooleanResponder<Long> {

	void onResult(Long result);

	@Override
	default void responded(Long value) {
		onResult(value);
	}
}
