/*
 * A FunctionInfo whose constructor hands the string checksum to its superclass.
 */
package app.asset;

class ChecksumInfo extends FunctionInfo
	{
		ChecksumInfo()
			{ super("checksum"); }
	}
