/*
 * Holds an ordered list of expressions and evaluates them front to back, returning only the last
 * one's value. append and prepend build the list before evaluation.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;

import java.util.ArrayList;
import java.util.List;

public class Sequence implements Expression
	{
		public void append( Expression expression )
			{
				items.add(expression);
			}

		public void prepend( Expression expression )
			{
				items.add(0, expression);
			}

		@Override
		public Object evaluate()

			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				// An empty sequence evaluates to null without error.
				if (ListUtils.isEmpty(items))
					return (null);
				int i;
				// The earlier expressions run only for their effects and their results are
				// dropped; an exception from any of them stops the rest.
				for (i = 0; i < items.size() - 1; ++i)
					{ ((Expression) items.get(i)).evaluate(); }
				return (((Expression) items.get(items.size() - 1)).evaluate());
			}

		private List items = new ArrayList();

	}
