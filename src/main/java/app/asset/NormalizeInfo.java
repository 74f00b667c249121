/*
 * A FunctionInfo whose name, passed to its superclass, is "normalize".
 */
package app.asset;

class NormalizeInfo extends FunctionInfo
	{
		NormalizeInfo()
			{ super("normalize"); }
	}
