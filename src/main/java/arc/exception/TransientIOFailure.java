package arc.exception;

import java.io.IOException;

/**
 * An input or output failure that may pass if the operation is tried again.
 */
public class TransientIOFailure extends IOException {

	public TransientIOFailure(Throwable cause) {
		super(cause);
	}
}
