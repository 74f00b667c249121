/*
 * Factory registered under "rfc" that builds a RequestForChangeAnnotation from each Response.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

class RfcFactory implements AnnotationFactory {
    @Override
    public Annotation create(final Response r) {
        return new RequestForChangeAnnotation(r);
    }
}
