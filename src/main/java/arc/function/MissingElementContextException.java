package arc.function;

/**
 * An expression refers to an element that its context does not have.
 */
public class MissingElementContextException extends Exception
	{
	}
