package app.asset;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An XML document built in the client: a root element that values are added to.
 */
public class XmlDocument {

	private final Element root;

	public XmlDocument() {
		this("document");
	}

	XmlDocument(String rootName) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			root = document.createElement(rootName);
			document.appendChild(root);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Response getRoot() {
		return new Response(root);
	}

	/**
	 * Adds an element below the parent (the root where null), with the text where it is not null.
	 */
	Element add(Element parent, String name, String value) {
		Element e = root.getOwnerDocument().createElement(name);
		if (value != null) {
			e.setTextContent(value);
		}
		(parent == null ? root : parent).appendChild(e);
		return e;
	}
}
