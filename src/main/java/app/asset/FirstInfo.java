/*
 * Describes the expression function that expressions call by the name first.
 */
package app.asset;

class FirstInfo extends FunctionInfo
	{
		FirstInfo()
			{ super("first"); }
	}
