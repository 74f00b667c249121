/*
 * Function info registered under the name "divide", with nothing else of its own.
 */
package app.asset;

class DivideInfo extends FunctionInfo
	{
		DivideInfo()
			{ super("divide"); }
	}
