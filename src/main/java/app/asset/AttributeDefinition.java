package app.asset;

/**
 * The definition of one metadata attribute, as the server sends it.
 */
public class AttributeDefinition {

	private String name;

	/**
	 * A copy of the definition under the name.
	 */
	public AttributeDefinition(String name, AttributeDefinition definition) {
		this.name = name;
	}

	public String name() {
		return name;
	}
}
