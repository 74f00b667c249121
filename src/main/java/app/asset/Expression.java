package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;

/**
 * A part of an expression that evaluates to a value.
 */
public interface Expression
	{
		Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException;
	}
