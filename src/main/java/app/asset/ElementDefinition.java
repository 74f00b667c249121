package app.asset;

/**
 * The definition of one metadata element, as the server sends it, under its parent definition.
 */
public class ElementDefinition implements DefinitionType {

    private ElementDefinition parent;
    private Response definition;
    private String name;
    private String path;

    /**
     * The definition at a path, known by its path alone.
     */
    public ElementDefinition(String path) {
        this.path = path;
    }

    public ElementDefinition(ElementDefinition parent, Response definition) {
        this.parent = parent;
        this.definition = definition;
    }

    /**
     * A copy of the definition under the name.
     */
    public ElementDefinition(String name, ElementDefinition definition) {
        this(definition.parent, definition.definition);
        this.name = name;
    }

    /**
     * The names of the elements that the definition holds.
     */
    public java.util.List<String> elementNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List elements = definition == null ? null : definition.elements("element");
        for (Object e : elements == null ? java.util.List.of() : elements) {
            names.add(((Response) e).value("@name"));
        }
        return names;
    }

    public String name() {
        return name;
    }
}
