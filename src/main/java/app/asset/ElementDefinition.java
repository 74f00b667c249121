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

    public String name() {
        return name;
    }
}
