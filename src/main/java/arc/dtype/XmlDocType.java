package arc.dtype;

/**
 * The XML document data type.
 */
public class XmlDocType
	{
		/**
		 * A value is not a valid XML document.
		 */
		public static class ExInvalid extends Exception
			{
			}

	}
