/*
 * Describes the "to-boolean" function through FunctionInfo, adding nothing of its own.
 */
package app.asset;

class ToBooleanInfo extends FunctionInfo
	{
		ToBooleanInfo()
			{ super("to-boolean"); }
	}
