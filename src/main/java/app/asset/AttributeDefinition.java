package app.asset;

/**
 * The definition of one metadata attribute, as the server sends it, on its element's definition.
 */
public class AttributeDefinition implements DefinitionType {

	private String name;
	private ElementDefinition element;
	private Response definition;

	public AttributeDefinition(ElementDefinition element, Response definition) {
		this.element = element;
		this.definition = definition;
	}

	/**
	 * A copy of the definition under the name.
	 */
	public AttributeDefinition(String name, AttributeDefinition definition) {
		this(definition.element, definition.definition);
		this.name = name;
	}

	public String name() {
		return name;
	}
}
