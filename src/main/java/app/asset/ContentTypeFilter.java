/*
 * Represents which parts of an item a policy covers (metadata, content or all) as a bit mask plus
 * the matching list of type names. parse turns a collection of strings into a filter, falling back
 * to a given default.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ContentTypeFilter {

	public static final String[] VALID_TYPES = new String[] { "metadata", "content", "all" };

	public static final ContentTypeFilter METADATA_ONLY = new ContentTypeFilter(1,
		new ArrayList(Arrays.asList(new String[] { "metadata" })));

	public static final ContentTypeFilter CONTENT_ONLY = new ContentTypeFilter(2,
		new ArrayList(Arrays.asList(new String[] { "content" })));

	public static final ContentTypeFilter ALL = new ContentTypeFilter(-1,
		new ArrayList(Arrays.asList(new String[] { "all" })));

	private int flags;

	private List types;

	public ContentTypeFilter(int flags, List types) {

		this.flags = flags;
		this.types = types;
	}

	public List getTypes() {
		return types;
	}

	public static ContentTypeFilter parse(Collection values, ContentTypeFilter defaultValue) {

		// shortcut if no value supplied
		if (values == null)
			return defaultValue;

		// otherwise
		int mask = 0;
		List types = new ArrayList(3);

		Iterator iter = values.iterator();
		while (iter.hasNext()) {
			String value = (String) iter.next();

			if (value.equalsIgnoreCase("metadata")) {
				mask = mask | 1;
				types.add("metadata");
			}
			else if (value.equalsIgnoreCase("content")) {
				mask = mask | 2;
				types.add("content");
			}
			else if (value.equalsIgnoreCase("all")) {
				// OR with -1 sets every bit, so once all is seen the mask stays -1 whatever
				// follows; metadata then all gives -1 with types [metadata, all].
				mask = mask | -1;
				types.add("all");
			}

		}

		// Null input, or no recognised value (unknown strings are skipped, case is ignored),
		// returns the default unchanged.
		if (mask == 0)
			return defaultValue;
		else
			return new ContentTypeFilter(mask, types);

	}

}
