/*
 * Describes the function named "less-than" through the FunctionInfo base.
 */
package app.asset;

class LessThanInfo extends FunctionInfo
	{
		LessThanInfo()
			{ super("less-than"); }
	}
