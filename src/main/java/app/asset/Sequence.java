package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates its items in order for their effects and yields only the last item's value.
 */
public class Sequence implements Expression
	{
		public void append( Expression g )
			{
				items.add(g);
			}

		public void prepend( Expression g )
			{
				items.add(0, g);
			}

		@Override
		public Object evaluate()

			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				// An empty sequence yields null without evaluating anything.
				if (ListUtils.isEmpty(items))
					return (null);
				int i;
				for (i = 0; i < items.size() - 1; ++i)
					{ ((Expression) items.get(i)).evaluate(); }
				return (((Expression) items.get(items.size() - 1)).evaluate());
			}

		private List items = new ArrayList();

	}
