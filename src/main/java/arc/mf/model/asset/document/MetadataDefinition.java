package arc.mf.model.asset.document;

import app.asset.ElementDefinition;
import app.asset.NamespaceRef;
import app.asset.Response;

/**
 * The metadata of one document type that an asset is to carry: its type, its element definition
 * and whether it is required.
 */
public class MetadataDefinition {

    private Object source;
    private NamespaceRef namespace;
    private String typeName;
    private ElementDefinition definition;
    private Requirement requirement;
    private String description;
    private String instructions;

    public MetadataDefinition(Object source, String typeName, Response definition) {
        this(source, null, typeName, new ElementDefinition(null, definition));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public MetadataDefinition(Object source, NamespaceRef namespace, String typeName, ElementDefinition definition) {
        this.source = source;
        this.namespace = namespace;
        this.typeName = typeName;
        this.definition = definition;
    }

    /**
     * The document type: "ns:name" where the namespace is held apart.
     */
    public String getType() {
        return namespace == null ? typeName : namespace.getNamespace() + ":" + typeName;
    }

    public ElementDefinition getDefinition() {
        return definition;
    }

    public Requirement getRequirement() {
        return requirement;
    }

    public void setRequirement(Requirement requirement) {
        this.requirement = requirement;
    }

    public static enum Requirement {
        MANDATORY, OPTIONAL;
        /**
         * "mandatory", in any case, gives MANDATORY; any other value gives OPTIONAL.
         */
        public static Requirement requirement(String str) {
            return "mandatory".equalsIgnoreCase(str) ? MANDATORY : OPTIONAL;
        }
    }
}
