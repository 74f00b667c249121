/*
 * Factory registered under "comment" that builds a CommentAnnotation from each Response.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

class CommentFactory implements AnnotationFactory {
    @Override
    public Annotation create(final Response r) {
        return new CommentAnnotation(r);
    }
}
