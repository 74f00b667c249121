package app.asset;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One XML element of a server reply. Paths are XPath expressions relative to this element, for
 * example "asset/name", "version/@id" or "settings/metadata[@type='x']/scope".
 */
public class Response {

	private final Element element;

	public Response(Element element) {
		this.element = element;
	}

	/**
	 * A new, empty element of the name, to be filled with add.
	 */
	public Response(String name) {
		try {
			this.element = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(name);
			this.element.getOwnerDocument().appendChild(this.element);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Parses the XML text of a reply.
	 */
	public static Response parse(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			return new Response(factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a valid reply: " + xml, e);
		}
	}

	public String name() {
		return element.getNodeName();
	}

	/**
	 * The text of this element.
	 */
	public String value() {
		return element.getTextContent();
	}

	/**
	 * The text of the first node at the path, or null when there is none.
	 */
	public String value(String path) {
		NodeList nodes = nodes(path);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	public String getValue(String path) {
		return value(path);
	}

	public String getString(String path) {
		return value(path);
	}

	public String getString(String path, String dflt) {
		String v = value(path);
		return v == null ? dflt : v;
	}

	public String attribute(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public boolean exists(String path) {
		return nodes(path).getLength() > 0;
	}

	public boolean hasChildren() {
		return nodes("*").getLength() > 0;
	}

	/**
	 * Whether the server reports more results than the reply holds.
	 */
	public boolean hasMore() {
		return getBoolean("more", false);
	}

	public Response element(String path) {
		NodeList nodes = nodes(path);
		return nodes.getLength() == 0 ? null : new Response((Element) nodes.item(0));
	}

	public Response getChild(String name) {
		return element(name);
	}

	public Response getElement(String path) {
		return element(path);
	}

	/**
	 * The elements at the path, or null when there are none.
	 */
	public List elements(String path) {
		NodeList nodes = nodes(path);
		if (nodes.getLength() == 0) {
			return null;
		}
		List result = new ArrayList(nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add(new Response((Element) nodes.item(i)));
		}
		return result;
	}

	/**
	 * The mapper's results for the elements at the path, without the null ones; null when there are
	 * no elements.
	 */
	public List mapElements(String path, Mapper mapper) {
		List elements = elements(path);
		if (elements == null) {
			return null;
		}
		List result = new ArrayList(elements.size());
		for (Object e : elements) {
			Object mapped = mapper.apply(e);
			if (mapped != null) {
				result.add(mapped);
			}
		}
		return result;
	}

	/**
	 * The texts of every node at the path, or null when there are none.
	 */
	public List valuesOf(String path) {
		NodeList nodes = nodes(path);
		if (nodes.getLength() == 0) {
			return null;
		}
		List result = new ArrayList(nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add(nodes.item(i).getTextContent());
		}
		return result;
	}

	public List values(String path) {
		return valuesOf(path);
	}

	public Boolean booleanValue(String path) {
		String v = value(path);
		return v == null ? null : Boolean.valueOf(v);
	}

	public boolean getBoolean(String path) {
		return Boolean.parseBoolean(value(path));
	}

	public boolean getBoolean(String path, boolean dflt) {
		String v = value(path);
		return v == null ? dflt : Boolean.parseBoolean(v);
	}

	public long longValue(String path) {
		return Long.parseLong(value(path));
	}

	public long getLong(String path) {
		return longValue(path);
	}

	public long getLong(String path, long dflt) {
		String v = value(path);
		return v == null ? dflt : Long.parseLong(v);
	}

	/**
	 * The value at the path as a number, or dflt (which may be null) when there is none.
	 */
	public Long longOrDefault(String path, Long dflt) {
		String v = value(path);
		return v == null ? dflt : Long.valueOf(v);
	}

	public int getInt(String path, int dflt) {
		String v = value(path);
		return v == null ? dflt : Integer.parseInt(v);
	}

	/**
	 * This element's text as a number.
	 */
	public long getLongValue() {
		return Long.parseLong(value());
	}

	public double doubleValue(String path) {
		return Double.parseDouble(value(path));
	}

	public double doubleValue(String path, double dflt) {
		String v = value(path);
		return v == null ? dflt : Double.parseDouble(v);
	}

	/**
	 * The mapper's results for the elements at the path, or null when there are none.
	 */
	public List getList(String path, Mapper mapper) {
		List found = elements(path);
		return found == null ? null : CollectionIterator.map(found, mapper);
	}

	public List getStrings(String path) {
		return valuesOf(path);
	}

	public Date getDate(String path, Date dflt) {
		Date d = dateValue(path);
		return d == null ? dflt : d;
	}

	/**
	 * Whether this asset-meta element holds a metadata document.
	 */
	public boolean hasMetadata() {
		return hasChildren();
	}

	/**
	 * The metadata documents of this asset-meta element, one element each.
	 */
	public List getMetadataElements() {
		return elements("*");
	}

	/**
	 * The document type of this metadata document, its type attribute, e.g. "ns:doc".
	 */
	public String getDocumentId() {
		return attribute("type");
	}

	public Date dateValue(String path) {
		String v = value(path);
		return v == null ? null : DateUtils.parseDateTime(v);
	}

	public String getName() {
		return name();
	}

	/**
	 * The child elements, or null when there are none.
	 */
	public List getElements() {
		return elements("*");
	}

	/**
	 * How a metadata element joins the element of its name already held, from its "mode"
	 * attribute: 1 "merge" into it, 2 "add" beside it, 3 "replace" it; 0 otherwise.
	 */
	public int getMergeMode() {
		String mode = attribute("mode");
		return "merge".equals(mode) ? 1 : "add".equals(mode) ? 2 : "replace".equals(mode) ? 3 : 0;
	}

	/**
	 * Appends a copy of the element.
	 */
	public void add(Response child) {
		element.appendChild(element.getOwnerDocument().importNode(child.element, true));
	}

	public void addAll(java.util.Collection children) {
		for (Object child : children) {
			add((Response) child);
		}
	}

	/**
	 * Removes a child element got from this one.
	 */
	public void remove(Response child) {
		element.removeChild(child.element);
	}

	/**
	 * Copies the other element's attributes and children into this one.
	 */
	public void merge(Response other) {
		org.w3c.dom.NamedNodeMap attributes = other.element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			element.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		for (Node n = other.element.getFirstChild(); n != null; n = n.getNextSibling()) {
			element.appendChild(element.getOwnerDocument().importNode(n, true));
		}
	}

	/**
	 * The element as XML text.
	 */
	String toXml() {
		try {
			java.io.StringWriter out = new java.io.StringWriter();
			javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.transform(new javax.xml.transform.dom.DOMSource(element), new javax.xml.transform.stream.StreamResult(out));
			return out.toString();
		} catch (javax.xml.transform.TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	public Date dateOrDefault(String path, Date dflt) {
		return getDate(path, dflt);
	}

	private NodeList nodes(String path) {
		try {
			XPath xpath = XPathFactory.newInstance().newXPath();
			return (NodeList) xpath.evaluate(path, element, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException("Bad path: " + path, e);
		}
	}

	@Override
	public String toString() {
		return name() + ": " + value();
	}
}
