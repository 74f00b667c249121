/*
 * Joins the elements of a collection into one string through Strings.join, with an optional
 * separator and an optional flag that decides whether empty elements are kept. A first argument
 * that is not a Collection yields null.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.Collection;
import java.util.List;

public class Join extends NamedFunction
	{
		public Join( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(1,3);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				Object obj;
				String sep = null;
				// Empty elements are kept unless a third argument is given and Truthiness.isTruthy
				// judges it false.
				boolean includeEmpty = true;
				// instanceof is false for null, so a null first argument also returns null here.
				if ((obj = argument(0)) instanceof Collection == false)
					{
						return (null);
					}
				Collection collection = (Collection) obj;
				if (argumentCount() > 1)
					{
						// Without a second argument, or with a null one, the separator stays null
						// and is passed on as such.
						sep = java.util.Objects.toString(argument(1), null);
					}
				if (argumentCount() > 2)
					{
						includeEmpty = Truthiness.isTruthy(argument(2));
					}
				// The iterator is passed instead of the collection, so Strings.join reads the
				// elements once in iteration order.
				return (Strings.join(collection.iterator(), sep, includeEmpty));
			}

		public static final FunctionInfo info = new JoinInfo();

	}
