/*
 * Describes the function named "is-empty" through the FunctionInfo base.
 */
package app.asset;

class IsEmptyInfo extends FunctionInfo
	{
		IsEmptyInfo()
			{ super("is-empty"); }
	}
