/*
 * Describes the function named "less-or-equal" through the FunctionInfo base.
 */
package app.asset;

class LessOrEqualInfo extends FunctionInfo
	{
		LessOrEqualInfo()
			{ super("less-or-equal"); }
	}
