/*
 * Divides two numeric arguments. It uses BigDecimal arithmetic when either operand is a BigDecimal
 * and double arithmetic otherwise. A null operand yields 0 instead of an error, and a non-numeric
 * operand raises AssertionError. Both constructors hand the same two-element argument list to the
 * superclass, but only the List form checks the count.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

public class Divide extends NamedFunction
	{
		public Divide( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(2,2);
			}

		/**
		 * Builds the function straight from two expressions; no count check is needed because
		 * exactly two are always supplied.
		 */
		public Divide( Expression dividend, Expression divisor)
			{
				super(info, ListUtils.toList(new Expression[]{dividend, divisor}));
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException,MissingElementContextException, java.text.ParseException
			{
				Object d1 = argument(0), d2 = argument(1);
				// A null dividend or divisor returns the Integer 0, not a Double or BigDecimal.
				if (d1 == null)
					return (0);
				if (d2 == null)
					return (0);
				if (d1 instanceof Number)
					{
						Number n1 = (Number) d1;
						if (d2 instanceof Number)
							{
								Number n2 = (Number) d2;
								// The non-BigDecimal side is converted with BigDecimal.valueOf, so
								// a Double keeps its shortest decimal form; for example, 0.1
								// becomes 0.1 rather than its binary expansion. A BigDecimal
								// divisor equal to zero throws ArithmeticException.
								if (n1 instanceof BigDecimal)
									{
										if (n2 instanceof BigDecimal)
											return (((BigDecimal) n1).divide((BigDecimal) n2, MATH_CONTEXT));
										else if (n2 instanceof Double)
											return (((BigDecimal) n1).divide(BigDecimal.valueOf(((Double) n2).doubleValue()), MATH_CONTEXT));
										else if (n2 instanceof Float)
											return (((BigDecimal) n1).divide(BigDecimal.valueOf(((Float) n2).floatValue()), MATH_CONTEXT));
										else if (n2 instanceof Long)
											return (((BigDecimal) n1).divide(BigDecimal.valueOf(((Long) n2).longValue()), MATH_CONTEXT));
										else if (n2 instanceof Integer)
											return (((BigDecimal) n1).divide(BigDecimal.valueOf(((Integer) n2).intValue()), MATH_CONTEXT));
									}
								else if (n2 instanceof BigDecimal)
									{
										if (n1 instanceof Double)
											return (BigDecimal.valueOf(((Double) n1).doubleValue()).divide((BigDecimal) n2, MATH_CONTEXT));
										else if (n1 instanceof Float)
											return (BigDecimal.valueOf(((Float) n1).floatValue()).divide((BigDecimal) n2, MATH_CONTEXT));
										else if (n1 instanceof Long)
											return (BigDecimal.valueOf(((Long) n1).longValue()).divide((BigDecimal) n2, MATH_CONTEXT));
										else if (n1 instanceof Integer)
											return (BigDecimal.valueOf(((Integer) n1).intValue()).divide((BigDecimal) n2, MATH_CONTEXT));
									}
								// This line is reached for any pair without a BigDecimal. It is
								// also reached when one side is a BigDecimal and the other is a
								// Number type not listed above, such as Short. Integer inputs
								// still give a Double (7 and 2 give 3.5), and dividing by zero
								// yields Infinity or NaN instead of throwing.
								return (n1.doubleValue() / n2.doubleValue());
							}
						else
							{
								throw new AssertionError("Divide: not a number: " + d2);
							}
					}
				else
					{
						throw new AssertionError("Divide: not a number: " + d1);
					}
			}

		/**
		 * The context gives 128 significant digits with HALF_DOWN rounding, so non-terminating
		 * quotients such as 1/3 are rounded. BigDecimal.divide without a context would throw for
		 * them.
		 */
		public static final MathContext MATH_CONTEXT = new MathContext(128, java.math.RoundingMode.HALF_DOWN);
		public static final FunctionInfo info = new DivideInfo();

	}
