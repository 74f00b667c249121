package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for the asset server: a small in-memory server that answers the services that the
 * client calls, each computed from its store and the request. It is not the real server.
 *
 * Wire format: one HTTP POST to /execute a call. The "Service" header names the service. The body
 * is the XML arguments, an args element, followed by the input content bytes, if any; the
 * "Args-Length" header gives the byte length of the XML part. The reply body is a reply element,
 * followed by the output content bytes, if any; the "Reply-Length" header gives the byte length of
 * the XML part. The reply element holds a result element, or an error element whose class
 * attribute names the server's exception class (for example
 * arc.mf.modules.asset.Asset$ExNotFound) and whose text is the message.
 *
 * Start it with: java -cp target/test-classes stub.AssetServer [port] (default 8443); it listens
 * on 127.0.0.1.
 */
public class AssetServer {

	public static final String ASSET_NOT_FOUND = "arc.mf.modules.asset.Asset$ExNotFound";
	public static final String NAMESPACE_NOT_FOUND = "arc.mf.modules.asset.Namespace$ExNotFound";

	/** An asset of the store. A collection asset holds the ids of its members. */
	public static class StoredAsset {
		public final long id;
		public String name;
		public String namespace;
		public String type;
		public String meta = "";
		public byte[] content;
		public int version = 1;
		public boolean collection;
		public final Set<Long> members = new LinkedHashSet<>();

		StoredAsset(long id, String namespace, String name) {
			this.id = id;
			this.namespace = namespace;
			this.name = name;
		}
	}

	/**
	 * A metadata template set on a namespace: the document type that assets must carry, its
	 * definition XML, its requirement, its binding, and its scope: "self" (the assets of that
	 * namespace, also when null), "descendants" (those below it) or "all".
	 */
	public static class Template {
		public final String type, definition, requirement, scope, binding;

		public Template(String type, String definition, String requirement, String scope, String binding) {
			this.type = type;
			this.definition = definition;
			this.requirement = requirement;
			this.scope = scope;
			this.binding = binding;
		}
	}

	/**
	 * What asset.namespace.describe tells of a namespace beyond its description: its times and
	 * users ("domain:user"), access controls (by actor "type name", each access "category:access",
	 * for example "asset-content:read"), quota (allocation in bytes, null for none), the actors it
	 * is visible to ("type name"), its asset metadata (document elements, each with a type
	 * attribute), and its WORM policy (element name and value).
	 */
	public static class NamespaceDetails {
		public Date ctime = new Date(), mtime = ctime;
		public String creator, modifier;
		public final Map<String, List<String>> acls = new LinkedHashMap<>();
		public Long quota;
		public String quotaDescription, quotaOwner;
		public final List<String> visibleTo = new ArrayList<>();
		public String assetMeta;
		public final Map<String, String> worm = new LinkedHashMap<>();
	}

	/** Thrown by a service; the client sees its class name. */
	static class ServerException extends RuntimeException {
		final String className;

		ServerException(String className, String message) {
			super(message);
			this.className = className;
		}
	}

	/** Namespace paths and their descriptions. "/" always exists. */
	public final Map<String, String> namespaces = new TreeMap<>();
	public final Map<Long, StoredAsset> assets = new TreeMap<>();
	/** Application properties, by name. */
	public final Map<String, String> properties = new LinkedHashMap<>();
	/** Open sessions: id and lock timeout. */
	public final Map<Long, Integer> sessions = new LinkedHashMap<>();
	/** Metadata templates, by the path of the namespace that they are set on. */
	public final Map<String, List<Template>> templates = new TreeMap<>();
	/** The change log: seq, type ("namespace" or "asset"), action, and the path or asset id. */
	public final List<String[]> events = new ArrayList<>();
	/** The details of each namespace, by path. */
	public final Map<String, NamespaceDetails> details = new TreeMap<>();
	/** Metadata document types ("namespace:name") and their definition XML. */
	public final Map<String, String> docTypes = new TreeMap<>();
	/** What the log has seen: namespace paths, and each asset's namespace and name. */
	private Set<String> seenNamespaces = new java.util.TreeSet<>();
	private Map<Long, String> seenAssets = new TreeMap<>();
	private long nextId = 1;
	private HttpServer http;

	public AssetServer() {
		namespaces.put("/", null);
		details.put("/", new NamespaceDetails());
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
		AssetServer server = new AssetServer();
		server.start(port);
		System.out.println("Asset server stand-in listening on 127.0.0.1:" + server.port());
	}

	/** Starts listening; port 0 takes a free one. */
	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/execute", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	// ---- the store ----

	public synchronized void createNamespace(String path) {
		for (String p = path; !namespaces.containsKey(p); p = parentOf(p)) {
			namespaces.put(p, null);
			details.put(p, new NamespaceDetails());
		}
	}

	public synchronized StoredAsset createAsset(String namespace, String name) {
		createNamespace(namespace);
		StoredAsset a = new StoredAsset(nextId++, namespace, name);
		assets.put(a.id, a);
		return a;
	}

	/**
	 * Logs the store's changes since the last call: a namespace created or destroyed, an asset
	 * created, destroyed, renamed or moved; each with a MEMBERS event on the namespaces whose
	 * listing changed.
	 */
	synchronized void record() {
		for (String p : namespaces.keySet()) {
			if (!seenNamespaces.contains(p)) {
				event("namespace", "CREATE", p);
				event("namespace", "MEMBERS", parentOf(p));
			}
		}
		for (String p : seenNamespaces) {
			if (!namespaces.containsKey(p)) {
				event("namespace", "DESTROY", p);
				event("namespace", "MEMBERS", parentOf(p));
			}
		}
		seenNamespaces = new java.util.TreeSet<>(namespaces.keySet());
		Map<Long, String> now = new TreeMap<>();
		for (StoredAsset a : assets.values()) {
			now.put(a.id, child(a.namespace, a.name));
			String was = seenAssets.get(a.id);
			if (!now.get(a.id).equals(was)) {
				event("asset", was == null ? "CREATE" : "PROPERTY", String.valueOf(a.id));
				event("namespace", "MEMBERS", a.namespace);
				if (was != null) {
					event("namespace", "MEMBERS", parentOf(was));
				}
			}
		}
		for (Map.Entry<Long, String> e : seenAssets.entrySet()) {
			if (!now.containsKey(e.getKey())) {
				event("asset", "DESTROY", String.valueOf(e.getKey()));
				event("namespace", "MEMBERS", parentOf(e.getValue()));
			}
		}
		seenAssets = now;
	}

	void event(String type, String action, String id) {
		events.add(new String[] { String.valueOf(events.size() + 1), type, action, id });
	}

	static String parentOf(String path) {
		int i = path.lastIndexOf('/');
		return i <= 0 ? "/" : path.substring(0, i);
	}

	static String child(String parent, String name) {
		return parent.equals("/") ? "/" + name : parent + "/" + name;
	}

	static boolean within(String path, String namespace) {
		return namespace.equals("/") || path.equals(namespace) || path.startsWith(namespace + "/");
	}

	StoredAsset asset(String id) {
		StoredAsset a = null;
		if (id.startsWith("path=")) {
			String path = id.substring(5);
			for (StoredAsset x : assets.values()) {
				if (child(x.namespace, x.name).equals(path)) {
					a = x;
				}
			}
		} else {
			a = assets.get(Long.parseLong(id.trim()));
		}
		if (a == null) {
			throw new ServerException(ASSET_NOT_FOUND, "Asset " + id + " does not exist");
		}
		return a;
	}

	String namespace(String path) {
		if (path == null || !namespaces.containsKey(path)) {
			throw new ServerException(NAMESPACE_NOT_FOUND, "Namespace " + path + " does not exist");
		}
		return path;
	}

	/** The assets that a where clause selects: conditions joined by "and". */
	List<StoredAsset> select(String where) {
		List<StoredAsset> result = new ArrayList<>(assets.values());
		if (where == null) {
			return result;
		}
		Pattern p = Pattern.compile("\\s*(\\w+)\\s*(>=|=)\\s*('((?:[^'\\\\]|\\\\.)*)'|\\d+)\\s*");
		for (String condition : where.split("\\band\\b")) {
			Matcher m = p.matcher(condition);
			if (!m.matches()) {
				throw new ServerException("arc.mf.modules.asset.query.ExSyntaxError", "Cannot parse: " + condition);
			}
			String field = m.group(1);
			String op = m.group(2);
			String value = m.group(4) != null ? m.group(4).replaceAll("\\\\(.)", "$1") : m.group(3);
			result.removeIf(a -> !matches(a, field, op, value));
		}
		return result;
	}

	boolean matches(StoredAsset a, String field, String op, String value) {
		switch (field) {
		case "namespace":
			return op.equals(">=") ? within(a.namespace, value) : a.namespace.equals(value);
		case "id":
			return a.id == Long.parseLong(value);
		case "name":
			return value.equals(a.name);
		default:
			throw new ServerException("arc.mf.modules.asset.query.ExSyntaxError", "Unknown field: " + field);
		}
	}

	/** The distinct assets that a collection holds, members of member collections included. */
	Set<Long> allMembers(StoredAsset collection, Set<Long> seen) {
		for (long m : collection.members) {
			StoredAsset member = assets.get(m);
			if (member != null && seen.add(m)) {
				allMembers(member, seen);
			}
		}
		return seen;
	}

	// ---- the services ----

	synchronized void run(String service, Args args, Reply out) {
		switch (service) {
		case "application.property.get": {
			Element p = args.element("property");
			String name = p.getTextContent();
			String value = properties.get(name);
			if (value != null) {
				out.add("property", value, "app", p.getAttribute("app"), "name", name);
			} else if (!"true".equals(p.getAttribute("ifexists"))) {
				throw new ServerException("arc.mf.server.ApplicationProperty$ExNotFound", "No property " + name);
			}
			break;
		}
		case "asset.exists": {
			boolean exists;
			try {
				asset(args.value("id"));
				exists = true;
			} catch (ServerException e) {
				exists = false;
			}
			out.add("exists", exists);
			break;
		}
		case "asset.move": {
			List<StoredAsset> moved = new ArrayList<>();
			for (String id : args.values("id")) {
				moved.add(asset(id));
			}
			if (args.value("where") != null) {
				moved.addAll(select(args.value("where")));
			}
			String name = args.value("name");
			if (name != null) {
				for (StoredAsset a : moved) {
					a.name = name;
				}
			}
			if (args.value("to") != null) {
				StoredAsset target = asset(args.value("to"));
				for (StoredAsset a : moved) {
					for (StoredAsset c : assets.values()) {
						c.members.remove(a.id);
					}
					target.members.add(a.id);
				}
			}
			Element ns = args.element("namespace");
			if (ns != null) {
				String path = namespace(ns.getTextContent());
				for (StoredAsset a : moved) {
					a.namespace = path;
					if ("true".equals(ns.getAttribute("remove-from-parent"))) {
						for (StoredAsset c : assets.values()) {
							c.members.remove(a.id);
						}
					}
				}
			}
			break;
		}
		case "asset.destroy": {
			StoredAsset a = asset(args.value("id"));
			if ("true".equals(args.value("members"))) {
				assets.keySet().removeAll(allMembers(a, new LinkedHashSet<>()));
			}
			assets.remove(a.id);
			for (StoredAsset c : assets.values()) {
				c.members.retainAll(assets.keySet());
			}
			break;
		}
		case "asset.session.relock": {
			long id = Long.parseLong(args.value("id"));
			if (!sessions.containsKey(id)) {
				throw new ServerException("arc.mf.modules.asset.Session$ExNotFound", "No session " + id);
			}
			sessions.put(id, Integer.parseInt(args.value("timeout")));
			break;
		}
		case "asset.collection.add": {
			StoredAsset c = asset(args.value("id"));
			boolean ignoreErrors = "true".equals(args.value("ignore-errors"));
			List<StoredAsset> members = new ArrayList<>();
			for (String m : args.values("member")) {
				try {
					members.add(asset(m));
				} catch (ServerException e) {
					if (!ignoreErrors) {
						throw e;
					}
				}
			}
			if (args.value("where") != null) {
				members.addAll(select(args.value("where")));
			}
			c.collection = true;
			for (StoredAsset m : members) {
				if (m.id != c.id) {
					c.members.add(m.id);
				}
			}
			break;
		}
		case "asset.collection.count": {
			long count = 0;
			Set<Long> all = new LinkedHashSet<>();
			for (String id : args.values("id")) {
				StoredAsset c = asset(id);
				count += c.members.size();
				allMembers(c, all);
			}
			out.add("count", count);
			if ("true".equals(args.value("acount"))) {
				out.add("acount", all.size());
			}
			break;
		}
		case "asset.query": {
			List<StoredAsset> found = select(args.value("where"));
			if (args.value("collection") != null) {
				Set<Long> members = asset(args.value("collection")).members;
				found.removeIf(a -> !members.contains(a.id));
			}
			int size = args.value("size") == null ? 100 : Integer.parseInt(args.value("size"));
			int from = args.value("idx") == null ? 0 : Integer.parseInt(args.value("idx")) - 1;
			for (StoredAsset a : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
				if ("get-name".equals(args.value("action"))) {
					out.add("name", a.name, "id", String.valueOf(a.id));
				} else {
					out.add("id", a.id);
				}
			}
			if (found.size() > from + size) {
				out.add("more", true);
			}
			break;
		}
		case "asset.get": {
			StoredAsset a = asset(args.value("id"));
			out.xml.append("<asset id=\"").append(a.id).append("\">");
			out.add("name", a.name);
			out.add("namespace", a.namespace);
			out.xml.append("</asset>");
			break;
		}
		case "asset.server.time":
			// The time of an asset's last change is the seq of its last event.
			for (String id : args.values("id")) {
				String time = null;
				for (String[] e : events) {
					time = e[1].equals("asset") && e[3].equals(id) ? e[0] : time;
				}
				if (time != null && assets.containsKey(Long.parseLong(id))) {
					out.add("time", time, "id", id);
				}
			}
			break;
		case "event.get":
			for (String[] e : events.subList(Math.min(Integer.parseInt(args.value("since")), events.size()), events.size())) {
				out.add("event", e[3], "seq", e[0], "type", e[1], "action", e[2]);
			}
			break;
		case "asset.namespace.list": {
			String path = namespace(args.value("namespace"));
			for (String p : namespaces.keySet()) {
				if (!p.equals("/") && parentOf(p).equals(path)) {
					out.add("namespace", p.substring(p.lastIndexOf('/') + 1));
				}
			}
			break;
		}
		case "asset.namespace.exists":
			out.add("exists", namespaces.containsKey(args.value("namespace")));
			break;
		case "asset.namespace.create": {
			Element e = args.element("namespace");
			String path = e.getTextContent();
			if (!"true".equals(e.getAttribute("all"))) {
				namespace(parentOf(path));
			}
			createNamespace(path);
			break;
		}
		case "asset.namespace.count": {
			long count = 0;
			Set<Long> all = new LinkedHashSet<>();
			for (String ns : args.values("namespace")) {
				namespace(ns);
				for (StoredAsset a : assets.values()) {
					count += a.namespace.equals(ns) ? 1 : 0;
					if (within(a.namespace, ns)) {
						all.add(a.id);
					}
				}
			}
			out.add("count", count);
			if ("true".equals(args.value("acount"))) {
				out.add("acount", all.size());
			}
			break;
		}
		case "asset.namespace.rename":
			repath(namespace(args.value("namespace")), child(parentOf(args.value("namespace")), args.value("name")));
			break;
		case "asset.namespace.move": {
			String from = namespace(args.value("namespace"));
			repath(from, child(namespace(args.value("to")), from.substring(from.lastIndexOf('/') + 1)));
			break;
		}
		case "asset.namespace.destroy": {
			String path = namespace(args.value("namespace"));
			namespaces.keySet().removeIf(p -> within(p, path) && !p.equals("/"));
			assets.values().removeIf(a -> within(a.namespace, path));
			break;
		}
		case "asset.namespace.update":
			namespaces.put(namespace(args.value("namespace")), args.value("description"));
			details.get(args.value("namespace")).mtime = new Date();
			break;
		case "asset.namespace.template.metadata.generate": {
			// for=namespace: the templates set on the namespace; otherwise those that its assets
			// meet, set on it or, reaching below, on a namespace above it.
			String path = namespace(args.value("namespace"));
			boolean own = "namespace".equals(args.value("for"));
			List<Template> found = new ArrayList<>();
			for (String p = path;; p = parentOf(p)) {
				for (Template t : templates.getOrDefault(p, List.of())) {
					if (p.equals(path) ? own || !"descendants".equalsIgnoreCase(t.scope)
							: !own && ("descendants".equalsIgnoreCase(t.scope) || "all".equalsIgnoreCase(t.scope))) {
						found.add(t);
					}
				}
				if (p.equals("/")) {
					break;
				}
			}
			out.xml.append("<templates>");
			for (Template t : found) {
				out.xml.append("<metadata type=\"").append(escape(t.type)).append("\" requirement=\"")
						.append(escape(t.requirement)).append("\"><definition>").append(t.definition)
						.append("</definition></metadata>");
			}
			out.xml.append("<settings>");
			for (Template t : found) {
				out.xml.append("<metadata type=\"").append(escape(t.type)).append("\">");
				if (t.scope != null) {
					out.add("scope", t.scope);
				}
				if (t.binding != null) {
					out.add("binding", t.binding);
				}
				out.xml.append("</metadata>");
			}
			out.xml.append("</settings></templates>");
			break;
		}
		case "asset.namespace.describe": {
			String path = namespace(args.value("namespace"));
			NamespaceDetails d = details.get(path);
			SimpleDateFormat time = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
			out.xml.append("<namespace>");
			out.add("path", path);
			out.add("name", path.equals("/") ? "/" : path.substring(path.lastIndexOf('/') + 1));
			if (namespaces.get(path) != null) {
				out.add("description", namespaces.get(path));
			}
			out.add("ctime", time.format(d.ctime));
			out.add("mtime", time.format(d.mtime));
			user(out, "creator", d.creator);
			user(out, "modifier", d.modifier);
			for (Map.Entry<String, List<String>> acl : d.acls.entrySet()) {
				String[] actor = acl.getKey().split(" ", 2);
				out.xml.append("<acl>");
				out.add("actor", actor[1], "type", actor[0]);
				out.xml.append("<access>");
				for (String access : acl.getValue()) {
					String[] a = access.split(":", 2);
					out.add(a[0], a[1]);
				}
				out.xml.append("</access></acl>");
			}
			if (d.quota != null) {
				// Used: the content bytes of the assets at and below the namespace.
				long used = 0;
				for (StoredAsset a : assets.values()) {
					used += within(a.namespace, path) && a.content != null ? a.content.length : 0;
				}
				out.xml.append("<quota>");
				out.add("allocation", d.quota);
				out.add("used", used);
				if (d.quotaDescription != null) {
					out.add("description", d.quotaDescription);
				}
				user(out, "owner", d.quotaOwner);
				out.xml.append("</quota>");
			}
			if (!d.visibleTo.isEmpty()) {
				out.xml.append("<visible-to>");
				for (String actor : d.visibleTo) {
					String[] a = actor.split(" ", 2);
					out.add("actor", a[1], "type", a[0]);
				}
				out.xml.append("</visible-to>");
			}
			if (d.assetMeta != null) {
				out.xml.append("<asset-meta>").append(d.assetMeta).append("</asset-meta>");
			}
			if (!d.worm.isEmpty()) {
				out.xml.append("<worm-policy>");
				d.worm.forEach((k, v) -> out.add(k, v));
				out.xml.append("</worm-policy>");
			}
			out.xml.append("</namespace>");
			break;
		}
		case "asset.doc.type.describe": {
			String type = args.value("type");
			String definition = docTypes.get(type);
			if (definition != null) {
				out.xml.append("<type name=\"").append(escape(type)).append("\"><definition>").append(definition)
						.append("</definition></type>");
			} else if (!"false".equals(args.element("type").getAttribute("must-exist"))) {
				throw new ServerException("arc.mf.modules.asset.DocType$ExNotFound", "No document type " + type);
			}
			break;
		}
		default:
			throw new ServerException("arc.mf.server.Service$ExNotFound", "No service " + service);
		}
	}

	/** Adds a user element (domain and user) for a "domain:user" value, where there is one. */
	static void user(Reply out, String name, String user) {
		if (user != null) {
			String[] u = user.split(":", 2);
			out.xml.append("<").append(name).append(">");
			out.add("domain", u[0]);
			out.add("user", u[1]);
			out.xml.append("</").append(name).append(">");
		}
	}

	/** Moves a namespace, with what is below it, to a new path. */
	void repath(String from, String to) {
		if (namespaces.containsKey(to)) {
			throw new ServerException("arc.mf.modules.asset.Namespace$ExExists", "Namespace " + to + " exists");
		}
		createNamespace(parentOf(to));
		for (String p : new ArrayList<>(namespaces.keySet())) {
			if (within(p, from)) {
				namespaces.put(to + p.substring(from.length()), namespaces.remove(p));
				details.put(to + p.substring(from.length()), details.remove(p));
			}
		}
		for (StoredAsset a : assets.values()) {
			if (within(a.namespace, from)) {
				a.namespace = to + a.namespace.substring(from.length());
			}
		}
	}

	// ---- the wire ----

	void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		int argsLength = Integer.parseInt(exchange.getRequestHeaders().getFirst("Args-Length"));
		String service = exchange.getRequestHeaders().getFirst("Service");
		Reply reply = new Reply();
		String xml;
		try {
			Args args = new Args(new String(body, 0, argsLength, StandardCharsets.UTF_8),
					Arrays.copyOfRange(body, argsLength, body.length));
			record();
			run(service, args, reply);
			record();
			xml = "<reply><result>" + reply.xml + "</result></reply>";
		} catch (ServerException e) {
			xml = "<reply><error class=\"" + escape(e.className) + "\">" + escape(e.getMessage()) + "</error></reply>";
		} catch (RuntimeException e) {
			xml = "<reply><error class=\"" + escape(e.getClass().getName()) + "\">" + escape(String.valueOf(e.getMessage()))
					+ "</error></reply>";
		}
		byte[] head = xml.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(head);
		out.write(reply.content.toByteArray());
		exchange.getResponseHeaders().add("Reply-Length", String.valueOf(head.length));
		exchange.sendResponseHeaders(200, out.size());
		try (OutputStream os = exchange.getResponseBody()) {
			out.writeTo(os);
		}
	}

	/** The arguments of a call. */
	static class Args {
		final Element root;
		final byte[] input;

		Args(String xml, byte[] input) {
			try {
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			} catch (Exception e) {
				throw new IllegalArgumentException("Bad arguments: " + xml, e);
			}
			this.input = input;
		}

		Element element(String name) {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && n.getNodeName().equals(name)) {
					return (Element) n;
				}
			}
			return null;
		}

		String value(String name) {
			Element e = element(name);
			return e == null ? null : e.getTextContent();
		}

		Collection<String> values(String name) {
			List<String> result = new ArrayList<>();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && n.getNodeName().equals(name)) {
					result.add(n.getTextContent());
				}
			}
			return result;
		}
	}

	/** The result of a call: XML elements and output content. */
	static class Reply {
		final StringBuilder xml = new StringBuilder();
		final ByteArrayOutputStream content = new ByteArrayOutputStream();

		/** Adds an element; attributes are name and value pairs. */
		void add(String name, Object value, String... attributes) {
			xml.append('<').append(name);
			for (int i = 0; i + 1 < attributes.length; i += 2) {
				xml.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
			}
			xml.append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
