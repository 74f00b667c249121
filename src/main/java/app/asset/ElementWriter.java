package app.asset;

/**
 * Writes the elements below one named element, which element() gives.
 */
public class ElementWriter extends ServerRequest {

	private final String name;

	public ElementWriter(String name) {
		this.name = name;
	}

	public Response element() {
		return Response.parse("<" + name + ">" + toXml() + "</" + name + ">");
	}
}
