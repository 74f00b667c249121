/*
 * Describes the function named "last" through the FunctionInfo base.
 */
package app.asset;

class LastInfo extends FunctionInfo
	{
		LastInfo()
			{ super("last"); }
	}
