/*
 * Describes the expression function that expressions call by the name greater-or-equal.
 */
package app.asset;

class GreaterOrEqualInfo extends FunctionInfo
	{
		GreaterOrEqualInfo()
			{ super("greater-or-equal"); }
	}
