/*
 * Pairs a key string with a value string, both set once at construction.
 */
package app.asset;

class StringPair {
	private String key;
	private String value;

	public StringPair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
