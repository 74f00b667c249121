/*
 * Comment-type Annotation built from a Response; it also keeps the note value.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class CommentAnnotation extends Annotation {
    private String note;

    public CommentAnnotation(final Response r) {
        super(Type.COMMENT, r);
        note = r.value("note");
    }
}
