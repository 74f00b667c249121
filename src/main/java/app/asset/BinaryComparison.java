package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * A function that compares its two arguments.
 */
public abstract class BinaryComparison extends NamedFunction
	{
		protected BinaryComparison( FunctionInfo info, List args )
			{ super(info, args); }

		/**
		 * Returns a simpler expression for the comparison of the two functions, or null if
		 * neither knows one.
		 */
		protected abstract Expression reduce( NamedFunction o1, NamedFunction o2);

	}
