package arc.function;

import app.asset.Expression;
import app.asset.FunctionInfo;
import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;

import java.util.ArrayList;
import java.util.List;

/**
 * A function of an expression: its info and the expressions of its arguments, which are
 * evaluated when asked for.
 */
public abstract class NamedFunction implements Expression
	{
		protected NamedFunction( FunctionInfo info, List args )
			{
				this.info = info;
				this.args = args;
			}

		/**
		 * Throws unless the function has from min to max arguments.
		 */
		protected void checkArgCount( int min, int max )
			throws InvalidNumberOfArguments
			{
				if (args.size() < min || args.size() > max)
					throw new InvalidNumberOfArguments(info.name + ": wrong number of arguments: " + args.size());
			}

		protected int argumentCount()
			{ return (args.size()); }

		/**
		 * Evaluates the argument at index.
		 */
		protected Object argument( int index )
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				return (((Expression) args.get(index)).evaluate());
			}

		/**
		 * Evaluates every argument in order; a checked failure is thrown wrapped in an
		 * IllegalStateException.
		 */
		protected List arguments()
			{
				List values = new ArrayList(args.size());
				try
					{
						for (int index = 0; index < args.size(); ++index)
							values.add(argument(index));
					}
				catch (HierarchicalId.ExNotHierarchicalId | XmlDocType.ExInvalid | FunctionErrorException | MissingElementContextException | java.text.ParseException ex)
					{
						throw new IllegalStateException(ex);
					}
				return (values);
			}

		// Each helper returns a simpler expression equal to "this <op> other" where this function
		// knows one, or null; a plain function knows none.

		public Expression equal( Expression other )
			{ return (null); }

		public Expression lessThan( Expression other )
			{ return (null); }

		public Expression lessOrEqual( Expression other )
			{ return (null); }

		public Expression greaterThan( Expression other )
			{ return (null); }

		public Expression greaterOrEqual( Expression other )
			{ return (null); }

		private final FunctionInfo info;
		private final List args;

		public static class InvalidNumberOfArguments extends Exception
			{
				public InvalidNumberOfArguments( String message )
					{ super(message); }
			}

	}
