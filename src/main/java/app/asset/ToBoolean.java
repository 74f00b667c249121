/*
 * Converts its single argument to a boolean by parsing its string form with Booleans.parse; a null
 * argument gives false rather than null.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.List;

public class ToBoolean extends NamedFunction
	{
		public ToBoolean( List args )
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
						return (false);
					}
				// Even Boolean arguments go through toString and parsing, so Boolean.TRUE is read
				// back from "true".
				return (Booleans.parse(value.toString()));
			}

		public static final FunctionInfo info = new ToBooleanInfo();

	}
