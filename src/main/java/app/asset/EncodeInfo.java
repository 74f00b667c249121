/*
 * A FunctionInfo whose only state is the name "encode", passed to its superclass constructor.
 */
package app.asset;

class EncodeInfo extends FunctionInfo
	{
		EncodeInfo()
			{ super("encode"); }
	}
