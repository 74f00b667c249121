package app.asset;

/**
 * Takes one validator's answer for one value of a field.
 */
public class ValidationResponse {

	private final FormField field;
	private final int round;

	ValidationResponse(FormField field, int round) {
		this.field = field;
		this.round = round;
	}

	public void accept() {
		field.answered(round, null);
	}

	public void reject(String message) {
		field.answered(round, message);
	}
}
