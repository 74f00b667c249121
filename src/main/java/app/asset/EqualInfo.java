/*
 * A FunctionInfo whose only state is the name "equal", passed to its superclass constructor.
 */
package app.asset;

class EqualInfo extends FunctionInfo
	{
		EqualInfo()
			{ super("equal"); }
	}
