package app.asset;

/**
 * The definition of one metadata attribute, as the server sends it, on its element's definition.
 */
public class AttributeDefinition implements DefinitionType {

    private ElementDefinition element;
    private Response definition;

    public AttributeDefinition(ElementDefinition element, Response definition) {
        this.element = element;
        this.definition = definition;
    }
}
