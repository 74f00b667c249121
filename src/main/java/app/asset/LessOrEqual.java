/*
 * Tests whether the first value is less than or equal to the second by trying numeric, natural and
 * ordinal comparison in turn. reduce supports symbolic simplification by asking the left operand
 * for a less-or-equal expression and then the right operand for the mirrored greater-or-equal.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.List;

public class LessOrEqual extends BinaryComparison
	{
		public LessOrEqual( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(2,2);
			}

		public LessOrEqual( Expression g1, Expression g2)
			{
				super(info, ListUtils.toList(new Expression[]{g1, g2}));
			}

		@Override
		protected Expression reduce( NamedFunction o1, NamedFunction o2)
			{
				Expression result;
				// A null result means that operand cannot simplify the comparison, so the other
				// operand is asked with the direction reversed.
				if ((result = o1.lessOrEqual(o2)) != null)
					return (result);
				if ((result = o2.greaterOrEqual(o1)) != null)
					return (result);
				return (null);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException,MissingElementContextException, java.text.ParseException
			{
				Object lValue = argument(0);
				Object rValue = argument(1);
				// Two nulls give true, and a null on only one side gives false in either position.
				if (lValue == null)
					{
						if (rValue == null)
							return (true);
						else
							{ return (false); }
					}
				else if (rValue == null)
					{ return (false); }
				else
					{
						int compare;
						// Integer.MIN_VALUE from a comparer means it cannot compare the pair, so
						// the next comparer is tried; if all three fail, the result is false.
						if ((compare = NumericCompare.compare(lValue, rValue)) == Integer.MIN_VALUE)
							{
								if ((compare = Compare.compareNatural(lValue, rValue)) == Integer.MIN_VALUE)
									if ((compare = Compare.compareOrdinal(lValue, rValue)) == Integer.MIN_VALUE)
										{
											return (false);
										}
							}
						if (compare <= 0)
							return (true);
						else
							{ return (false); }
					}
			}

		public static final FunctionInfo info = new LessOrEqualInfo();

	}
