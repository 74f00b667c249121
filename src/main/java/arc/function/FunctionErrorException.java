package arc.function;

/**
 * A function failed while it was evaluated.
 */
public class FunctionErrorException extends Exception
	{
	}
