/*
 * Maps each type element of a type list response to an entry. When a name prefix is set, only
 * entries whose key starts with it are kept, and the list, its size and the requested page bounds
 * are then handed to the listener.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TypeListCallback implements Resolver {
	final TypeService service;
	final String typeFilter;
	final TypeListListener listener;
	final long pageStart, pageEnd;

	TypeListCallback(TypeService parent, String nameStartsWith, TypeListListener callback, long from, long to) {
		this.service = parent;
		this.typeFilter = nameStartsWith;
		this.listener = callback;
		this.pageStart = from;
		this.pageEnd = to;
	}

	@Override
	public Void resolve(Response response, List attachments) {
		List types = response.mapElements("type", new TypeMapper(this));
		// A null or empty prefix passes every type through; otherwise matching is case-sensitive,
		// so the prefix as does not match Asset.
		if (!Strings.isEmpty(typeFilter)) {
			List filtered = new ArrayList();
			for (Iterator i = types.iterator(); i.hasNext();) {
				LicenceEntry entry = (LicenceEntry) i.next();
				String name = (String) entry.getKey();
				if (name.startsWith(typeFilter)) {
					filtered.add(entry);
				}
			}
			// The page bounds are passed on unchanged, together with the whole filtered list
			// rather than a slice of it.
			listener.onList(pageStart, pageEnd, Lists.size(filtered), filtered);
		} else {
			listener.onList(pageStart, pageEnd, Lists.size(types), types);
		}
		return null;
	}
}
