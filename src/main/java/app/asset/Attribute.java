/*
 * Holds one string value that callers read through getValue.
 */
package app.asset;

public class Attribute {

	public Attribute() {
	}

	private String value;

	public String getValue() {
		return value;
	}

}
