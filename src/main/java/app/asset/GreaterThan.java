/*
 * Tests whether the first value is strictly greater than the second by trying numeric, natural and
 * ordinal comparison in turn. reduce supports symbolic simplification by asking the left operand
 * for a greater-than expression and then the right operand for the mirrored less-than.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.List;

public class GreaterThan extends BinaryComparison
	{
		public GreaterThan( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(2,2);
			}

		public GreaterThan( Expression g1, Expression g2)
			{
				super(info, ListUtils.toList(new Expression[]{g1, g2}));
			}

		@Override
		protected Expression reduce( NamedFunction o1, NamedFunction o2)
			{
				Expression result;
				if ((result = o1.greaterThan(o2)) != null)
					return (result);
				if ((result = o2.lessThan(o1)) != null)
					return (result);
				return (null);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException,MissingElementContextException, java.text.ParseException
			{
				Object lValue = argument(0);
				Object rValue = argument(1);
				// Here null is treated as greater than any non-null value: null against "x" gives
				// true, "x" against null gives false, and two nulls give false.
				if (lValue == null)
					{
						if (rValue == null)
							return (false);
						else
							{ return (true); }
					}
				else if (rValue == null)
					{ return (false); }
				else
					{
						int compare;
						// Integer.MIN_VALUE from a comparer marks the pair as incomparable for it,
						// so the next comparer is tried; if all three fail, the result is false.
						if ((compare = NumericCompare.compare(lValue, rValue)) == Integer.MIN_VALUE)
							{
								if ((compare = Compare.compareNatural(lValue, rValue)) == Integer.MIN_VALUE)
									if ((compare = Compare.compareOrdinal(lValue, rValue)) == Integer.MIN_VALUE)
										{
											return (false);
										}
							}
						// Only a strictly positive comparison counts, so equal values give false.
						if (compare > 0)
							return (true);
						else
							{ return (false); }
					}
			}

		public static final FunctionInfo info = new GreaterThanInfo();

	}
