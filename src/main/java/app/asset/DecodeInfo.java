/*
 * A FunctionInfo whose only content is the name decode.
 */
package app.asset;

class DecodeInfo extends FunctionInfo
	{
		DecodeInfo()
			{ super("decode"); }
	}
