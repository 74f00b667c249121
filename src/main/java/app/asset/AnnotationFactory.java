/*
 * Builds one Annotation from a Response; AnnotationRegistry picks an implementation by type.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public interface AnnotationFactory {
    public Annotation create(final Response r);
}
