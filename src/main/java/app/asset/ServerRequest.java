package app.asset;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

/**
 * Builds the XML arguments of a service call. A null value leaves its element out, and a null
 * attribute value leaves that attribute out.
 */
public class ServerRequest {

	private final StringBuilder xml = new StringBuilder();
	private final Deque<String> open = new ArrayDeque<>();

	public void add(String name, Object value) {
		add(name, null, value);
	}

	/**
	 * attributes holds name and value pairs: { "name1", "value1", "name2", "value2" }.
	 */
	public void add(String name, String[] attributes, Object value) {
		if (value == null) {
			return;
		}
		startElement(name, attributes);
		xml.append(escape(value instanceof Date ? DateUtils.formatDateTime((Date) value) : value.toString()));
		xml.append("</").append(name).append('>');
	}

	/**
	 * Adds an element for each name and value of the map.
	 */
	public void setAll(java.util.Map params) {
		for (Object e : params.entrySet()) {
			add(String.valueOf(((java.util.Map.Entry) e).getKey()), ((java.util.Map.Entry) e).getValue());
		}
	}

	public void addWithAttributes(String name, String[] attributes, Object value) {
		add(name, attributes, value);
	}

	public void set(String name, Object value) {
		add(name, value);
	}

	public void setWithAttributes(String name, String[] attributes, Object value) {
		add(name, attributes, value);
	}

	public void addLong(String name, long value) {
		add(name, value);
	}

	public void addInt(String name, int value) {
		add(name, value);
	}

	public void addBoolean(String name, boolean value) {
		add(name, value);
	}

	public void addDate(String name, Date value) {
		add(name, value);
	}

	public void push(String name) {
		pushWithAttributes(name, null);
	}

	public void pushWithAttributes(String name, String[] attributes) {
		startElement(name, attributes);
		open.push(name);
	}

	public void pop() {
		xml.append("</").append(open.pop()).append('>');
	}

	/**
	 * Appends XML text as it is.
	 */
	public void append(String text) {
		xml.append(text);
	}

	/**
	 * The argument elements as XML text, without an enclosing element.
	 */
	public String toXml() {
		return xml.toString();
	}

	public SyncOptions build() {
		return new SyncOptions(toXml());
	}

	public SyncOptions document() {
		return build();
	}

	public void startGroup(String name) {
		push(name);
	}

	public void endGroup() {
		pop();
	}

	public void setFlag(String name, boolean value) {
		add(name, value);
	}

	/**
	 * Appends an element, with what it holds; null adds nothing.
	 */
	public void add(Response element) {
		if (element != null) {
			xml.append(element.toXml());
		}
	}

	private void startElement(String name, String[] attributes) {
		xml.append('<').append(name);
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2) {
			if (attributes[i + 1] != null) {
				xml.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
			}
		}
		xml.append('>');
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
