/*
 * Request-for-change Annotation built from a Response; it also keeps the note value.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class RequestForChangeAnnotation extends Annotation {
    private String note;

    public RequestForChangeAnnotation(final Response r) {
        super(Type.REQUEST_FOR_CHANGE, r);
        note = r.value("note");
    }
}
