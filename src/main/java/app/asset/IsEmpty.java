/*
 * Reports whether its single argument, after conversion by Values.toCollection, is null or an
 * empty collection.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.Collection;
import java.util.List;

public class IsEmpty extends NamedFunction
	{
		public IsEmpty( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(1,1);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException,MissingElementContextException, java.text.ParseException
			{
				Collection coll;
				// A null conversion result counts as empty, so a null argument gives true.
				if ((coll = Values.toCollection(argument(0))) == null)
					{
						return (true);
					}
				if (coll instanceof Collection)
					{
						// A non-null collection is empty or not according to
						// CollectionUtil.isEmpty.
						return (CollectionUtil.isEmpty(coll));
					}
				return (false);
			}

		public static final FunctionInfo info = new IsEmptyInfo();

	}
