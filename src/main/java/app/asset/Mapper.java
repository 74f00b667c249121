package app.asset;

/**
 * Maps one value to another.
 */
public interface Mapper
	{
		Object apply( Object arg);
	}
