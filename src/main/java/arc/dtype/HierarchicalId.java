package arc.dtype;

/**
 * A hierarchical (dotted) identifier.
 */
public class HierarchicalId
	{
		/**
		 * A value is not a hierarchical identifier.
		 */
		public static class ExNotHierarchicalId extends Exception
			{
			}

	}
