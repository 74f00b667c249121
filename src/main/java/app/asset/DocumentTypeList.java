/*
 * Turns the type values of a document type listing reply into a list of MetadataDocumentRef
 * objects, one per type name.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DocumentTypeList {
    private List types;

    public DocumentTypeList(final Response r) {

        final Collection names = r.values("type");
        // With no type values the list stays null rather than empty, so callers of getTypes must
        // check for null.
        if (names == null)
            this.types = null;
        else {
            this.types = new Vector(names.size());
            final Iterator iterator = names.iterator();
            while (iterator.hasNext()) {
                final String name = (String) iterator.next();
                types.add(new MetadataDocumentRef(name));
            }
        }
    }

    public List getTypes() {
        return types;
    }
}
