package arc.file.matching.parser;

/**
 * A profile text that cannot be read.
 */
public class ExSyntaxError extends Exception {

	public ExSyntaxError(String message) {
		super(message);
	}
}
