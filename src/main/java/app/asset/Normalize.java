/*
 * Applies Normalizer.normalize to the string form of its single argument and returns null for a
 * null argument.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.List;

public class Normalize extends NamedFunction
	{
		public Normalize( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(1,1);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				Object value;
				if ((value = argument(0)) == null)
					{
						return (null);
					}
				// Any non-null value goes through toString first, so numbers and other objects are
				// normalized as text; for example, the Integer 42 is normalized as "42".
				return (Normalizer.normalize(value.toString()));
			}

		public static final FunctionInfo info = new NormalizeInfo();

	}
