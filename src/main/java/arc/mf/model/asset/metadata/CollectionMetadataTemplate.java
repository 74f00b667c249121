/*
 * Builds a metadata definition for a collection template from a server response, then attaches a
 * requirement, scope and binding parsed from optional string arguments. The constructor passes the
 * "@type" value through MetadataDocument to get the namespace and type name, and parses the
 * "definition" element. The Scope and Binding enums turn those strings into constants, ignoring
 * case.
 */
package arc.mf.model.asset.metadata;

import app.asset.ElementDefinition;
import app.asset.NamespaceRef;
import app.asset.Response;
import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.model.asset.document.MetadataDefinition.Requirement;
import arc.mf.model.asset.document.MetadataDocument;

/**
 * A description of metadata that all assets within a collection must conform to.
 */
public class CollectionMetadataTemplate extends MetadataDefinition {

    private Scope scope;
    private Binding binding;

    public CollectionMetadataTemplate(Response comet, String scopeArg, String bindingArg, String requirementArg) {
        super(null, new NamespaceRef(MetadataDocument.namespace(comet.getString("@type"))),
                MetadataDocument.typeName(comet.getString("@type")),
                new ElementDefinition(null, comet.getElement("definition")));
        
        // An explicit argument takes precedence over the response's "@requirement" attribute,
        // which falls back to "mandatory" when it is absent.
        String requirement = requirementArg == null ? comet.getString("@requirement", "mandatory") : requirementArg;
        setRequirement(Requirement.requirement(requirement));
        setScope(Scope.scope(scopeArg));
        setBinding(Binding.binding(bindingArg));
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public void setBinding(Binding binding) {
        this.binding = binding;
    }

    public static enum Scope {
        ALL, SELF, DESCENDANTS;
        /**
         * A null string yields SELF rather than defaultValue(), which is ALL. Matching ignores
         * case, so "descendants" gives DESCENDANTS. An unmatched string returns null, which leaves
         * the template's scope null.
         */
        public static Scope scope(String str) {
            if (str == null) {
                return Scope.SELF;
            }
            for (Scope scope : Scope.values()) {
                if (scope.name().equalsIgnoreCase(str)) {
                    return scope;
                }
            }
            return null;
        }

        public static Scope defaultValue() {
            return ALL;
        }
    }

    public static enum Binding {
        CONSTANT, DEFAULT;
        /**
         * Null yields DEFAULT, the same as defaultValue(). An unmatched string such as "fixed"
         * returns null.
         */
        public static Binding binding(String str) {
            if (str == null) {
                return Binding.DEFAULT;
            }
            for (Binding binding : Binding.values()) {
                if (binding.name().equalsIgnoreCase(str)) {
                    return binding;
                }
            }
            return null;
        }

        public static Binding defaultValue() {
            return DEFAULT;
        }
    }
}
