package app.asset;

/**
 * Maps one value to another.
 */
public interface Mapper<A, B>
	{
		B apply( A arg);
	}
