/*
 * Returns the last argument, or that argument's last element when it is a Collection; at least one
 * argument is required and the earlier ones are ignored.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.Collection;
import java.util.List;

public class Last extends NamedFunction
	{
		public Last( List args )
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
				// With three arguments a, b and c, only c is inspected, even if a or b is a
				// collection.
				Object obj = args.get(args.size() - 1);
				if (obj instanceof Collection)
					return (CollectionUtil.last(((Collection) obj)));
				return (obj);
			}

		public static final FunctionInfo info = new LastInfo();

	}
