package app.asset;

/**
 * Where a ValueSetAction reads its value.
 */
interface ValueSource {

	Object getValue();
}
