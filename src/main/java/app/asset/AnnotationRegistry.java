/*
 * Maps annotation type strings to factories and turns a Response into an Annotation by dispatching
 * on its @type value. The two built-in types are registered lazily on the first create call.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

import java.util.HashMap;
import java.util.Map;

public class AnnotationRegistry {
    private static Map factories = new HashMap();

    private static boolean initialized = false;

    private static void initDefaults() {
        if (initialized)
            return;
        initialized = true;

        register("comment", new CommentFactory());
        register("rfc", new RfcFactory());
    }

    public static void register(final String type,
            final AnnotationFactory factory) {
        // Duplicate type names throw AssertionError. Registering "comment" or "rfc" before the
        // first create call also makes the lazy default registration throw.
        if (factories.containsKey(type))
            throw new AssertionError("Annotation registry (type) '" + type
                    + "' has already been declared");
        factories.put(type, factory);
    }

    public static Annotation create(final Response r) {
        initDefaults(); // ensure we have the standards defined

        final String type = r.value("@type");
        final AnnotationFactory factory = ((AnnotationFactory) factories
                .get(type));

        // An unknown or absent @type yields null rather than an exception.
        if (factory == null)
            return null;
        return factory.create(r);
    }
}
