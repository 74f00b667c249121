package arc.mf.model.asset.document;

import app.asset.NamespaceRef;
import app.asset.Response;

/**
 * A metadata document type, named "namespace:name" on the server. A type without a colon has no
 * namespace.
 */
public class MetadataDocument {

    private NamespaceRef namespace;
    private String name;
    private Response definition;

    public MetadataDocument(NamespaceRef namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Built from a type element of asset.doc.type.describe: its name attribute and its definition.
     */
    public MetadataDocument(Response type) {
        this(new NamespaceRef(namespace(type.value("@name"))), typeName(type.value("@name")));
        this.definition = type.element("definition");
    }

    public NamespaceRef namespace() {
        return namespace;
    }

    public String name() {
        return name;
    }

    public void setDefinition(Response definition) {
        this.definition = definition;
    }

    /**
     * The namespace part of a type, e.g. "a" of "a:b", or null without a colon.
     */
    public static String namespace(String type) {
        int i = type.lastIndexOf(':');
        return i == -1 ? null : type.substring(0, i);
    }

    /**
     * The name part of a type, e.g. "b" of "a:b".
     */
    public static String typeName(String type) {
        return type.substring(type.lastIndexOf(':') + 1);
    }

    public static String namespaceOf(String spec) {
        return namespace(spec);
    }

    public static String nameOf(String spec) {
        return typeName(spec);
    }
}
