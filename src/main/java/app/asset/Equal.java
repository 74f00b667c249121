/*
 * Tests two values for equality by trying a numeric comparison, then a natural one, then an
 * ordinal one, and stopping at the first that can decide. Two nulls are equal, and a single null
 * is unequal to anything. reduce supports symbolic simplification by asking each operand in turn
 * for an equality expression.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.List;

public class Equal extends BinaryComparison
	{
		public Equal( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(2,2);
			}

		public Equal( Expression o1, Expression o2)
			{
				super(info, ListUtils.toList(new Expression[]{o1, o2}));
			}

		@Override
		protected Expression reduce( NamedFunction o1, NamedFunction o2)
			{
				Expression result;
				// The left operand is asked first and the right one only when the left returns
				// null. A final null means neither side could simplify the comparison.
				if ((result = o1.equal(o2)) != null)
					return (result);
				if ((result = o2.equal(o1)) != null)
					return (result);
				return (null);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException,MissingElementContextException, java.text.ParseException
			{
				return (Boolean.valueOf(equal(argument(0), argument(1))));
			}

		public static boolean equal( Object lValue, Object rValue)
			{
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
						// Each comparer returns Integer.MIN_VALUE when it cannot compare the pair,
						// which moves on to the next comparer; if all three return it, the values
						// count as unequal.
						if ((compare = NumericCompare.compare(lValue, rValue)) == Integer.MIN_VALUE)
							{
								if ((compare = Compare.compareNatural(lValue, rValue)) == Integer.MIN_VALUE)
									if ((compare = Compare.compareOrdinal(lValue, rValue)) == Integer.MIN_VALUE)
										{
											return (false);
										}
							}
						// Only an exact zero from whichever comparer answered counts as equal.
						if (compare == 0)
							return (true);
						else
							{ return (false); }
					}
			}

		public static final FunctionInfo info = new EqualInfo();

	}
