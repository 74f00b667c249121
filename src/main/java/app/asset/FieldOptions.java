package app.asset;

/**
 * Options of a form field's control: the longest text it takes.
 */
public class FieldOptions {

	private int maxLength;

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

}
