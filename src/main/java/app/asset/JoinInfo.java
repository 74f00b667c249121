/*
 * Describes the function named "join" through the FunctionInfo base.
 */
package app.asset;

class JoinInfo extends FunctionInfo
	{
		JoinInfo()
			{ super("join"); }
	}
