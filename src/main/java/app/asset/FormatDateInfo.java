/*
 * Describes the expression function that expressions call by the name format-date.
 */
package app.asset;

class FormatDateInfo extends FunctionInfo
	{
		FormatDateInfo()
			{ super("format-date"); }
	}
