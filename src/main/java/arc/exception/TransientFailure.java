package arc.exception;

/**
 * A failure that may pass if the operation is tried again, such as a refused connection.
 */
public class TransientFailure extends Exception {

	public TransientFailure(Throwable cause) {
		super(cause);
	}
}
