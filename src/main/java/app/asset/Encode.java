/*
 * Encodes its single argument with Encoder.encode. Byte arrays are passed directly and any other
 * non-null value is passed as its toString form; null yields null.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.List;

public class Encode extends NamedFunction
	{
		public Encode( List args )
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
				// Byte arrays take their own overload because toString on an array gives its type
				// and identity hash, not its contents.
				if (value instanceof byte[])
					{
						return (Encoder.encode((byte[]) value));
					}
				else
					{
						return (Encoder.encode(value.toString()));
					}
			}

		public static final FunctionInfo info = new EncodeInfo();

	}
