/*
 * Builds the type choice list from a type.list response and reports it to the listener. With a
 * non-empty prefix only types starting with it, case-sensitively, are kept; offset and limit are
 * handed back as received, and the reported total is the size of the list sent.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TypeListCallback2 implements Resolver {
    final String prefix;
    final TypeListListener callback;
    final long offset;
    final long limit;
    final TypeChoiceProvider provider;

    TypeListCallback2(TypeChoiceProvider provider, String prefix, TypeListListener callback, long offset, long limit) {
        this.provider = provider;
        this.prefix = prefix;
        this.callback = callback;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public Void resolve(Response response, List outputs) {
        List<LicenceEntry> types = response.mapElements("type", new TypeChoiceMapper(this));
        // For example, prefix "image/" keeps "image/png" and drops "text/plain"; a null or empty
        // prefix keeps every type.
        if (!Strings.isEmpty(this.prefix)) {
            List<LicenceEntry> matching = new ArrayList();
            Iterator<LicenceEntry> iterator = types.iterator();

            while(iterator.hasNext()) {
                LicenceEntry entry = iterator.next();
                String value = (String)entry.getValue();
                if (value.startsWith(this.prefix)) {
                    matching.add(entry);
                }
            }

            // The full matching list is reported at once, whatever offset and limit were asked
            // for.
            this.callback.onList(this.offset, this.limit, Lists.size(matching), matching);
        } else {
            this.callback.onList(this.offset, this.limit, Lists.size(types), types);
        }

        return null;
    }
}
