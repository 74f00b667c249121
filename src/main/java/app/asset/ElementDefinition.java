package app.asset;

/**
 * The definition of one metadata element, as the server sends it, under its parent definition.
 */
public class ElementDefinition {

    private ElementDefinition parent;
    private Response definition;

    public ElementDefinition(ElementDefinition parent, Response definition) {
        this.parent = parent;
        this.definition = definition;
    }
}
