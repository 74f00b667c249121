/*
 * Returns the first argument, or that argument's first element when it is a Collection; at least
 * one argument is required and the rest are ignored.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.Collection;
import java.util.List;

public class First extends NamedFunction
	{
		public First( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(1, Integer.MAX_VALUE);
			}

		@Override
		public Object evaluate()
			{
				List args = arguments();
				if (CollectionUtil.isEmpty(args))
					return (null);
				Object obj = args.get(0);
				// Only the first argument is unwrapped, and the element is taken through
				// CollectionUtil.first.
				if (obj instanceof Collection)
					return (CollectionUtil.first(((Collection) obj)));
				return (obj);
			}

		public static final FunctionInfo info = new FirstInfo();

	}
