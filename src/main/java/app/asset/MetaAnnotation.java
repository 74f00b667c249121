/*
 * Meta-type Annotation. The public constructor passes no Response to the base class, while the
 * protected one can pass it and keep the reply's meta element.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class MetaAnnotation extends Annotation {
    private Response metaDocument;

    public MetaAnnotation(final Response r) {
        this(r,false);
    }

    protected MetaAnnotation(final Response r, final boolean captureMeta) {
        super(Type.META, (captureMeta) ? r : null);
        if (captureMeta)
            metaDocument = r.element("meta");
    }
}
