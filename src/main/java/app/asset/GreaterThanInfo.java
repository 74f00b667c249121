/*
 * Describes the expression function that expressions call by the name greater-than.
 */
package app.asset;

class GreaterThanInfo extends FunctionInfo
	{
		GreaterThanInfo()
			{ super("greater-than"); }
	}
