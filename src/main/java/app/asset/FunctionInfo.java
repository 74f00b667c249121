package app.asset;

/**
 * Describes an expression function; its name is the one that expressions call it by.
 */
public abstract class FunctionInfo
	{
		protected FunctionInfo( String name )
			{ this.name = name; }

		public final String name;

	}
