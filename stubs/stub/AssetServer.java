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
		/** The description, and the qualified entity type of the model it was created with. */
		public String description, model;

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
	 * An asset model: its entity types and its activities, each a set of roles by its name.
	 */
	public static class Model {
		public final String name;
		public String label, description, icon;
		public final List<ModelEntity> entities = new ArrayList<>();
		public final Map<String, List<String>> activities = new LinkedHashMap<>();

		public Model(String name) {
			this.name = name;
		}
	}

	/**
	 * An entity type of an asset model. Members are the qualified names of the types it may hold;
	 * services map an action's name to its usage ("collection", or null for a standalone one).
	 */
	public static class ModelEntity {
		public final String type;
		public boolean root, system, collection;
		public String mimeType, label, description;
		public final List<String> members = new ArrayList<>();
		public final List<Template> metadata = new ArrayList<>();
		public final Map<String, String> services = new LinkedHashMap<>();

		public ModelEntity(String type) {
			this.type = type;
		}
	}

	/**
	 * A service that the server offers for its usages ("menu", ...), on objects of one type, or of
	 * any where that is null.
	 */
	public static class OfferedService {
		public final String name, label, description, objectType;
		public final Set<String> usages = new LinkedHashSet<>();

		public OfferedService(String name, String label, String description, String objectType, String... usages) {
			this.name = name;
			this.label = label;
			this.description = description;
			this.objectType = objectType;
			this.usages.addAll(Arrays.asList(usages));
		}
	}

	public static final String SHAREABLE_NOT_FOUND = "arc.mf.modules.asset.shareable.Shareable$ExNotFound";
	public static final String LICENCE_NOT_FOUND = "arc.mf.modules.asset.shareable.Licence$ExNotFound";
	/** How long a share is valid when its creator gives no valid-to: 30 days from its creation. */
	public static final long SHARE_VALIDITY = 30L * 24 * 60 * 60 * 1000;

	/**
	 * A shareable: a download share of assets (by id, the members of a collection, or the assets
	 * of a namespace), or an upload share into a collection or a namespace. Its url on the
	 * stand-in is made from its token. Invitations are email and name; licences are ids.
	 */
	public static class Share {
		public final long id;
		public final String type, token;
		public final java.util.Date created = new java.util.Date();
		public String name, description, namespace, targetDirName, password;
		public Long collection, maxSize;
		public java.util.Date validFrom, validTo;
		public boolean enabled = true, createParent, multiUse;
		public final List<Long> assets = new ArrayList<>();
		public final List<String[]> invitations = new ArrayList<>();
		public final List<Long> licences = new ArrayList<>();
		public int totalStarted, totalCompleted;
		public java.util.Date lastStarted, lastCompleted;

		Share(long id, String type) {
			this.id = id;
			this.type = type;
			this.token = java.util.UUID.randomUUID().toString().replace("-", "");
		}
	}

	/** A licence, the terms a share's invitees accept; valid from and to where those are set. */
	public static class Licence {
		public final long id;
		public String name, terms;
		public java.util.Date validFrom, validTo;

		Licence(long id, String name, String terms) {
			this.id = id;
			this.name = name;
			this.terms = terms;
		}

		boolean isValid(java.util.Date now) {
			return (validFrom == null || !now.before(validFrom)) && (validTo == null || !now.after(validTo));
		}
	}

	/**
	 * A search set on a namespace: its conditions, and the type of its text search ("" for a text
	 * search without a type, null for none).
	 */
	public static class Search {
		public final long id;
		public final String name, label, description, textSearch;
		public final List<Condition> conditions = new ArrayList<>();

		public Search(long id, String name, String label, String description, String textSearch) {
			this.id = id;
			this.name = name;
			this.label = label;
			this.description = description;
			this.textSearch = textSearch;
		}
	}

	/**
	 * A condition of a search on the field at an xpath ("ns:type/element" or
	 * "ns:type/element/@attribute"); its definition comes from the document type when it merges.
	 */
	public static class Condition {
		public final String xpath, operator, label, information;

		public Condition(String xpath, String operator, String label, String information) {
			this.xpath = xpath;
			this.operator = operator;
			this.label = label;
			this.information = information;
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

	/**
	 * A transcoder from one content type to another; its parameters are parameter elements (name
	 * and min-occurs attributes, description and default elements).
	 */
	public static class Transcoder {
		public final String from, to, description, parameters;

		public Transcoder(String from, String to, String description, String parameters) {
			this.from = from;
			this.to = to;
			this.description = description;
			this.parameters = parameters;
		}
	}

	/** The copy of an asset that a sink received: its content as the given type, with the transcode's parameters. */
	public static class SinkCopy {
		public final long assetId;
		public final String name, type;
		public final byte[] content;
		public final Map<String, String> parameters = new LinkedHashMap<>();

		SinkCopy(long assetId, String name, String type, byte[] content) {
			this.assetId = assetId;
			this.name = name;
			this.type = type;
			this.content = content;
		}
	}

	public static final String SINK_NOT_FOUND = "arc.mf.modules.asset.sink.Sink$ExNotFound";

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
	/** The data model set on a namespace, by its path. */
	public final Map<String, String> namespaceModels = new TreeMap<>();
	/** The MIME types that the server knows. */
	public final Set<String> mimeTypes = new java.util.TreeSet<>();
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
	/** Searches, by the path of the namespace that they are set on. */
	public final Map<String, List<Search>> searches = new TreeMap<>();
	/** The types of the indexes that exist. */
	public final Set<String> indexes = new LinkedHashSet<>();
	/** Document namespaces and their descriptions. */
	public final Map<String, String> docNamespaces = new TreeMap<>();
	/** Document types ("ns:name") and their definitions: element elements, with attribute elements. */
	public final Map<String, String> docTypes = new TreeMap<>();
	/** Member templates, by the id of the collection asset that they are set on. */
	public final Map<Long, List<Template>> collectionTemplates = new TreeMap<>();
	/** Asset models, by name. */
	public final Map<String, Model> models = new TreeMap<>();
	/** Authentication domains, by name: type ("local"), short name and description. */
	public final Map<String, String[]> domains = new TreeMap<>();
	/** The ids of the roles. */
	public final Set<String> roles = new java.util.TreeSet<>();
	/** The content stores set on namespaces, by namespace path; the others use their parent's, "db" at the root. */
	public final Map<String, String> stores = new TreeMap<>();
	/** Shareables and licences, by id. */
	public final Map<Long, Share> shares = new TreeMap<>();
	public final Map<Long, Licence> licences = new TreeMap<>();
	/** Named server tasks, by id: name, bytes to do ("nb", -1 when not given), bytes done, ended. */
	public final Map<Long, Object[]> namedTasks = new TreeMap<>();
	/** The names of the metadata transform profiles. */
	public final List<String> transformProfiles = new ArrayList<>();
	/** Transcoders, and the copies each sink received, by sink name. */
	public final List<Transcoder> transcoders = new ArrayList<>();
	public final Map<String, List<SinkCopy>> sinks = new TreeMap<>();
	/** The services offered for menus (asset.service.list), with the usages they serve. */
	public final List<OfferedService> offeredServices = new ArrayList<>();
	/** Each share's audit rows (time, event, address, user agent), by share id. */
	public final Map<Long, List<String[]>> shareAudit = new TreeMap<>();
	/** Each download share's supplemental files (oid, name, content), by share id. */
	public final Map<Long, Map<Long, Object[]>> shareFiles = new TreeMap<>();
	/** What the log has seen: namespace paths, each asset's namespace and name, and each asset's members. */
	private Set<String> seenNamespaces = new java.util.TreeSet<>();
	private Map<Long, String> seenAssets = new TreeMap<>();
	private Map<Long, Set<Long>> seenMembers = new TreeMap<>();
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
		http.createContext("/shareable/", this::serveShare);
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

	public synchronized Licence createLicence(String name, String terms, java.util.Date from, java.util.Date to) {
		Licence l = new Licence(nextId++, name, terms);
		l.validFrom = from;
		l.validTo = to;
		licences.put(l.id, l);
		return l;
	}

	/** A share of the namespace ("download" or "upload"), named or not. */
	public synchronized Share createShare(String type, String namespace, String name) {
		createNamespace(namespace);
		Share s = new Share(nextId++, type);
		s.namespace = namespace;
		s.name = name;
		s.validTo = new java.util.Date(s.created.getTime() + SHARE_VALIDITY);
		shares.put(s.id, s);
		return s;
	}

	/**
	 * Logs the store's changes since the last call: a namespace created or destroyed, an asset
	 * created, destroyed, renamed or moved; each with a MEMBERS event on the namespaces whose
	 * listing changed; a PROPERTY event on a collection whose members changed.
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
		Map<Long, Set<Long>> members = new TreeMap<>();
		for (StoredAsset a : assets.values()) {
			members.put(a.id, new LinkedHashSet<>(a.members));
			if (seenMembers.containsKey(a.id) && !a.members.equals(seenMembers.get(a.id))) {
				event("asset", "PROPERTY", String.valueOf(a.id));
			}
		}
		seenMembers = members;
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
		StoredAsset a = find(id);
		if (a == null) {
			throw new ServerException(ASSET_NOT_FOUND, "Asset " + id + " does not exist");
		}
		return a;
	}

	/** The asset of the id, or "path=" and its path, or null. */
	StoredAsset find(String id) {
		StoredAsset a = null;
		if (id.startsWith("path=")) {
			String path = id.substring(5);
			for (StoredAsset x : assets.values()) {
				if (child(x.namespace, x.name).equals(path) || path(x).equals(path)) {
					a = x;
				}
			}
		} else {
			a = assets.get(Long.parseLong(id.trim()));
		}
		return a;
	}

	/** A member's path is its collection's path and its name; any other asset's, its namespace's and its name. */
	String path(StoredAsset a) {
		for (StoredAsset c : assets.values()) {
			if (c.members.contains(a.id)) {
				return path(c) + "/" + a.name;
			}
		}
		return child(a.namespace, a.name);
	}

	/**
	 * The collection at the path, created where missing, with the collections above it: in the
	 * namespace above it, or as a member of the collection above it (in that collection's
	 * namespace, or the one given).
	 */
	StoredAsset collectionAt(String path, String namespace) {
		StoredAsset c = find("path=" + path);
		if (c != null) {
			return c;
		}
		String parent = parentOf(path);
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (namespaces.containsKey(parent) && find("path=" + parent) == null) {
			c = createAsset(parent, name);
		} else {
			StoredAsset p = collectionAt(parent, namespace);
			c = createAsset(namespace != null ? namespace : p.namespace, name);
			p.collection = true;
			p.members.add(c.id);
		}
		c.collection = true;
		return c;
	}

	/** The store set on the namespace or the nearest one above it. */
	String storeOf(String namespace) {
		for (String p = namespace;; p = parentOf(p)) {
			if (stores.containsKey(p)) {
				return stores.get(p);
			}
			if (p.equals("/")) {
				return "db";
			}
		}
	}

	static String crc(byte[] content) {
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(content);
		return Long.toHexString(crc.getValue());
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
		java.util.function.Predicate<StoredAsset> test = new Where(where).parse();
		result.removeIf(a -> !test.test(a));
		return result;
	}

	/**
	 * Parses a where clause: conditions "field op value" (see matches), "id in {1,2}", "asset has
	 * content", "asset has link" (none is a link), "asset in static collection or subcollection of
	 * <id>" (its members and theirs), joined by "and" and "or" ("and" binds closer), in brackets.
	 */
	class Where {
		final List<String> tokens = new ArrayList<>();
		int at;
		final String text;

		Where(String text) {
			this.text = text;
			Matcher m = Pattern.compile("\\s*('(?:[^'\\\\]|\\\\.)*'|>=|[=(){},]|[^\\s=(){},'>]+)").matcher(text);
			int end = 0;
			for (; m.find() && m.start() == end; end = m.end()) {
				tokens.add(m.group(1));
			}
			rest = text.substring(end).trim();
		}

		final String rest;

		java.util.function.Predicate<StoredAsset> parse() {
			java.util.function.Predicate<StoredAsset> p = or();
			if (at != tokens.size() || !rest.isEmpty()) {
				throw syntax();
			}
			return p;
		}

		ServerException syntax() {
			return new ServerException("arc.mf.modules.asset.query.ExSyntaxError", "Cannot parse: " + text);
		}

		String next() {
			if (at >= tokens.size()) {
				throw syntax();
			}
			return tokens.get(at++);
		}

		boolean take(String... words) {
			for (int i = 0; i < words.length; i++) {
				if (at + i >= tokens.size() || !tokens.get(at + i).equalsIgnoreCase(words[i])) {
					return false;
				}
			}
			at += words.length;
			return true;
		}

		java.util.function.Predicate<StoredAsset> or() {
			java.util.function.Predicate<StoredAsset> p = and();
			while (take("or")) {
				p = p.or(and());
			}
			return p;
		}

		java.util.function.Predicate<StoredAsset> and() {
			java.util.function.Predicate<StoredAsset> p = factor();
			while (take("and")) {
				p = p.and(factor());
			}
			return p;
		}

		java.util.function.Predicate<StoredAsset> factor() {
			if (take("(", ")")) {
				return a -> false;
			}
			if (take("(")) {
				java.util.function.Predicate<StoredAsset> p = or();
				if (!take(")")) {
					throw syntax();
				}
				return p;
			}
			if (take("asset", "has", "content")) {
				return a -> a.content != null;
			}
			if (take("asset", "has", "link")) {
				return a -> false;
			}
			if (take("asset", "in", "static", "collection", "or", "subcollection", "of")) {
				Set<Long> members = allMembers(asset(next()), new LinkedHashSet<>());
				return a -> members.contains(a.id);
			}
			if (take("id", "in", "{")) {
				Set<Long> ids = new LinkedHashSet<>();
				while (!take("}")) {
					take(",");
					ids.add(Long.parseLong(next()));
				}
				return a -> ids.contains(a.id);
			}
			String field = next();
			String op = next();
			String value = next();
			if (!op.equals("=") && !op.equals(">=")) {
				throw syntax();
			}
			String v = value.startsWith("'") ? value.substring(1, value.length() - 1).replaceAll("\\\\(.)", "$1") : value;
			return a -> matches(a, field, op, v);
		}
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

	Share share(String id) {
		Share s = shares.get(Long.parseLong(id.trim()));
		if (s == null) {
			throw new ServerException(SHAREABLE_NOT_FOUND, "Shareable " + id + " does not exist");
		}
		return s;
	}

	/** A download share's supplemental file: its name and content. */
	Object[] supplementalFile(Args args) {
		Object[] file = shareFiles.getOrDefault(share(args.value("id")).id, Map.of()).get(Long.parseLong(args.value("oid")));
		if (file == null) {
			throw new ServerException(ASSET_NOT_FOUND, "No supplemental file " + args.value("oid"));
		}
		return file;
	}

	/** Dates as the client writes and reads them. */
	static java.text.SimpleDateFormat dateFormat() {
		return new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", java.util.Locale.ENGLISH);
	}

	static java.util.Date date(String text) {
		try {
			return text == null ? null : dateFormat().parse(text);
		} catch (java.text.ParseException e) {
			throw new ServerException("arc.mf.dtype.DateType$ExInvalidDate", "Not a date: " + text);
		}
	}

	/** The assets that a download share gives: its own, or those of its collection or namespace. */
	List<StoredAsset> sharedAssets(Share s) {
		List<StoredAsset> result = new ArrayList<>();
		Collection<Long> ids = s.assets;
		if (s.collection != null && assets.containsKey(s.collection)) {
			ids = allMembers(assets.get(s.collection), new LinkedHashSet<>());
		}
		for (long id : ids) {
			if (assets.containsKey(id)) {
				result.add(assets.get(id));
			}
		}
		for (StoredAsset a : s.namespace == null ? List.<StoredAsset>of() : assets.values()) {
			if (within(a.namespace, s.namespace)) {
				result.add(a);
			}
		}
		return result;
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

	/** An asset element: id, name, namespace, type and content. */
	void describe(StoredAsset a, Reply out) {
		out.xml.append("<asset id=\"").append(a.id).append("\">");
		out.add("name", a.name);
		out.add("namespace", a.namespace);
		if (a.type != null) {
			out.add("type", a.type);
		}
		content(a, out);
		out.xml.append("</asset>");
	}

	/** The content element of an asset that has content: its type and size. */
	static void content(StoredAsset a, Reply out) {
		if (a.content != null) {
			out.xml.append("<content>");
			out.add("type", a.type == null ? "content/unknown" : a.type);
			out.add("size", a.content.length);
			out.xml.append("</content>");
		}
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
			if ("true".equals(args.value("only-if-no-members")) && !a.members.isEmpty()) {
				break;
			}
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
			if ("pipe".equals(args.value("action"))) {
				// Runs the service on each match, with the service element's arguments and the
				// match's id; without stoponerror=false the first failure ends the run.
				Element call = args.element("service");
				int count = 0;
				for (StoredAsset a : found) {
					Element piped = (Element) call.cloneNode(true);
					piped.appendChild(piped.getOwnerDocument().createElement("id")).setTextContent(String.valueOf(a.id));
					try {
						run(call.getAttribute("name"), new Args(piped), new Reply());
						count++;
					} catch (ServerException e) {
						if (!"false".equals(args.value("stoponerror"))) {
							throw e;
						}
					}
				}
				out.add("count", count);
				break;
			}
			if (args.value("collection") != null) {
				Set<Long> members = asset(args.value("collection")).members;
				found.removeIf(a -> !members.contains(a.id));
			}
			if (args.value("namespace") != null) {
				found.removeIf(a -> !within(a.namespace, args.value("namespace")));
			}
			if ("count".equals(args.value("action")) || "sum".equals(args.value("action"))) {
				// The count, or the sum of the content sizes (the only xpath summed), in a value
				// element whose nbe is the number of assets.
				long sum = 0;
				for (StoredAsset a : found) {
					sum += a.content == null ? 0 : a.content.length;
				}
				long value = "count".equals(args.value("action")) ? found.size() : sum;
				out.add("value", value, "nbe", String.valueOf(found.size()));
				break;
			}
			int size = args.value("size") == null ? 100 : Integer.parseInt(args.value("size"));
			int from = args.value("idx") == null ? 0 : Integer.parseInt(args.value("idx")) - 1;
			for (StoredAsset a : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
				if ("get-name".equals(args.value("action"))) {
					out.add("name", a.name, "id", String.valueOf(a.id), "collection", String.valueOf(a.collection));
				} else if ("get-meta".equals(args.value("action"))) {
					describe(a, out);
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
			if (args.element("xpath") != null) {
				// Only the path is known as an expression; the value is named by ename.
				for (Node n = args.root.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n.getNodeName().equals("xpath")) {
						Element x = (Element) n;
						if (!x.getTextContent().equals("path")) {
							throw new ServerException("arc.xml.XPath$ExInvalid", "Unknown xpath " + x.getTextContent());
						}
						out.add(x.hasAttribute("ename") ? x.getAttribute("ename") : "value", path(a));
					}
				}
				break;
			}
			out.xml.append("<asset id=\"").append(a.id).append("\">");
			out.add("name", a.name);
			out.add("namespace", a.namespace);
			if (a.description != null) {
				out.add("description", a.description);
			}
			if (a.type != null) {
				out.add("type", a.type);
			}
			out.add("collection", a.collection);
			for (StoredAsset c : assets.values()) {
				if (c.members.contains(a.id)) {
					out.add("parent", c.id);
				}
			}
			for (StoredAsset c : assets.values()) {
				if (allMembers(c, new LinkedHashSet<>()).contains(a.id)) {
					out.add("ancestor", c.id);
				}
			}
			if ("template".equals(args.value("format"))) {
				templateMeta(a, out);
			}
			content(a, out);
			out.xml.append("</asset>");
			if (a.content != null) {
				out.content.writeBytes(a.content);
			}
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
			List<List<Template>> levels = new ArrayList<>();
			for (String p = path;; p = parentOf(p)) {
				levels.add(templates.getOrDefault(p, List.of()));
				if (p.equals("/")) {
					break;
				}
			}
			templatesReply(applying(levels, "namespace".equals(args.value("for"))), out);
			break;
		}
		case "asset.model.describe": {
			// "m" describes model m; "m:t" its entity type t.
			String name = args.value("name");
			int colon = name.indexOf(':');
			Model m = models.get(colon == -1 ? name : name.substring(0, colon));
			ModelEntity found = null;
			for (ModelEntity e : m == null ? List.<ModelEntity>of() : m.entities) {
				found = colon != -1 && e.type.equals(name.substring(colon + 1)) ? e : found;
			}
			if (m == null || (colon != -1 && found == null)) {
				throw new ServerException("arc.mf.modules.asset.model.AssetModel$ExNotFound", "No asset model " + name);
			}
			if (colon != -1) {
				describeEntity(found, out);
				break;
			}
			out.xml.append("<model name=\"").append(escape(m.name)).append("\">");
			for (String[] v : new String[][] { { "label", m.label }, { "description", m.description }, { "icon", m.icon } }) {
				if (v[1] != null) {
					out.add(v[0], v[1]);
				}
			}
			for (ModelEntity e : m.entities) {
				describeEntity(e, out);
			}
			for (Map.Entry<String, List<String>> a : m.activities.entrySet()) {
				out.xml.append("<activity>");
				out.add("name", a.getKey());
				for (String role : a.getValue()) {
					out.add("role", role);
				}
				out.xml.append("</activity>");
			}
			out.xml.append("</model>");
			break;
		}
		case "authentication.domain.describe": {
			String[] d = domains.get(args.value("domain"));
			if (d == null) {
				throw new ServerException("arc.mf.server.authentication.Domain$ExNotFound", "No domain " + args.value("domain"));
			}
			out.xml.append("<domain name=\"").append(escape(args.value("domain"))).append("\" type=\"").append(escape(d[0]))
					.append("\">");
			out.add("short-name", d[1]);
			out.add("description", d[2]);
			out.xml.append("</domain>");
			break;
		}
		case "authentication.domain.exists":
			out.add("exists", domains.containsKey(args.value("domain")));
			break;
		case "authorization.role.exists":
			out.add("exists", roles.contains(args.value("role")));
			break;
		case "asset.create": {
			StoredAsset parent = null;
			Element pid = args.element("pid");
			if (pid != null) {
				String id = pid.getTextContent();
				parent = "true".equals(pid.getAttribute("create")) && id.startsWith("path=")
						? collectionAt(id.substring(5), pid.hasAttribute("namespace-for-create") ? pid.getAttribute("namespace-for-create") : null)
						: asset(id);
			}
			Element ns = args.element("namespace");
			String namespace = parent != null ? parent.namespace : "/";
			if (ns != null) {
				namespace = ns.getTextContent();
				if ("true".equals(ns.getAttribute("create"))) {
					createNamespace(namespace);
				} else {
					namespace(namespace);
				}
			}
			StoredAsset a = createAsset(namespace, args.value("name"));
			a.type = args.value("type");
			a.collection = "true".equals(args.value("collection"));
			a.description = args.value("description");
			a.model = args.value("model");
			if (args.element("meta") != null) {
				a.meta = inner(args.element("meta"));
			}
			if (args.input.length > 0) {
				a.content = args.input;
			}
			if (parent != null) {
				parent.collection = true;
				parent.members.add(a.id);
			}
			out.add("id", a.id);
			break;
		}
		case "asset.set": {
			// Content given makes a new version.
			StoredAsset a = asset(args.value("id"));
			boolean changed = args.input.length > 0 || (args.value("type") != null && !args.value("type").equals(a.type))
					|| (args.value("name") != null && !args.value("name").equals(a.name));
			if (args.value("name") != null) {
				a.name = args.value("name");
			}
			if (args.value("type") != null) {
				a.type = args.value("type");
			}
			if (args.input.length > 0) {
				a.content = args.input;
			}
			if (changed) {
				a.version++;
				out.add("version", a.version, "id", String.valueOf(a.id), "changed-or-created", "true");
			} else {
				out.add("version", a.version, "id", String.valueOf(a.id));
			}
			break;
		}
		case "asset.content.state": {
			StoredAsset a = find(args.value("id"));
			out.add("exists", a != null);
			if (a != null && a.content != null) {
				out.add("csum", crc(a.content), "length", String.valueOf(a.content.length));
			}
			break;
		}
		case "asset.namespace.store.name": {
			String path = args.value("namespace");
			while ("true".equals(args.value("traverse")) && !namespaces.containsKey(path)) {
				path = parentOf(path);
			}
			out.add("store", storeOf(namespace(path)));
			break;
		}
		case "asset.collection.store.name":
			out.add("store", storeOf(asset(args.value("id")).namespace));
			break;
		case "asset.icon.get": {
			// A PNG of the asked size: a square in a colour made from the asset's type and name,
			// with the asset's content drawn over it, scaled, when that is an image.
			StoredAsset a = asset(args.value("id"));
			int size = Integer.parseInt(args.value("size"));
			java.awt.image.BufferedImage icon = new java.awt.image.BufferedImage(size, size,
					java.awt.image.BufferedImage.TYPE_INT_ARGB);
			java.awt.Graphics2D g = icon.createGraphics();
			g.setColor(new java.awt.Color((a.type + "/" + a.name).hashCode() & 0xffffff));
			g.fillRect(0, 0, size, size);
			try {
				java.awt.image.BufferedImage image = a.content == null ? null
						: javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(a.content));
				if (image != null) {
					g.drawImage(image, 0, 0, size, size, null);
				}
				g.dispose();
				javax.imageio.ImageIO.write(icon, "png", out.content);
			} catch (IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
			break;
		}
		case "asset.access.check": {
			// There are no users: every service and right is granted on an asset or a namespace that exists.
			if (args.value("namespace") != null) {
				namespace(args.value("namespace"));
			} else {
				asset(args.value("id"));
			}
			out.add("granted", true);
			break;
		}
		case "asset.shareable.download.create":
		case "asset.shareable.upload.create": {
			// Checks every named asset, collection, namespace and licence before storing the share.
			Share s = new Share(nextId, service.split("\\.")[2]);
			s.namespace = args.value("namespace") == null ? null : namespace(args.value("namespace"));
			s.collection = args.value("collection") == null ? null : asset(args.value("collection")).id;
			s.name = args.value("name");
			s.description = args.value("description");
			s.validFrom = date(args.value("valid-from"));
			s.validTo = args.value("valid-to") == null ? new java.util.Date(s.created.getTime() + SHARE_VALIDITY)
					: date(args.value("valid-to"));
			s.password = args.value("password");
			for (Node n = args.root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeName().equals("invitation")) {
					Args invitation = new Args((Element) n);
					s.invitations.add(new String[] { invitation.value("email"), invitation.value("name") });
				}
			}
			for (String l : args.values("licence")) {
				if (!licences.containsKey(Long.parseLong(l))) {
					throw new ServerException(LICENCE_NOT_FOUND, "Licence " + l + " does not exist");
				}
				s.licences.add(Long.parseLong(l));
			}
			s.targetDirName = args.value("target-dir-name");
			if (args.element("assets") != null) {
				for (String id : new Args(args.element("assets")).values("id")) {
					s.assets.add(asset(id).id);
				}
			}
			Matcher size = Pattern.compile("(\\d+)\\s*([KMG]?B)?").matcher(String.valueOf(args.value("max-size")));
			if (size.matches()) {
				s.maxSize = Long.parseLong(size.group(1)) << (size.group(2) == null ? 0 : 10 * "BKMG".indexOf(size.group(2).charAt(0)));
			}
			s.createParent = "true".equals(args.value("create-parent"));
			s.multiUse = "true".equals(args.value("multi-use"));
			nextId++;
			shares.put(s.id, s);
			out.xml.append("<shareable id=\"").append(s.id).append("\" type=\"").append(s.type).append("\">");
			if (s.name != null) {
				out.add("name", s.name);
			}
			out.xml.append("</shareable>");
			break;
		}
		case "asset.shareable.describe": {
			Share s = share(args.value("id"));
			java.text.SimpleDateFormat f = dateFormat();
			out.xml.append("<shareable id=\"").append(s.id).append("\" type=\"").append(s.type).append("\">");
			if ("true".equals(args.value("get-token"))) {
				out.add("token", s.token);
			}
			if ("true".equals(args.value("generate-url"))) {
				out.add("url", "http://127.0.0.1:" + port() + "/shareable/" + s.token);
			}
			for (Object[] v : new Object[][] { { "name", s.name }, { "description", s.description }, { "namespace", s.namespace },
					{ "collection", s.collection }, { "target-dir-name", s.targetDirName },
					{ "valid-from", s.validFrom == null ? null : f.format(s.validFrom) },
					{ "valid-to", s.validTo == null ? null : f.format(s.validTo) }, { "max-size", s.maxSize } }) {
				if (v[1] != null) {
					out.add((String) v[0], v[1]);
				}
			}
			out.add("enabled", s.enabled);
			out.add("created", f.format(s.created));
			out.add("has-password", s.password != null);
			out.xml.append("<usage>");
			out.add("total-started", s.totalStarted);
			out.add("total-completed", s.totalCompleted);
			if (s.lastStarted != null) {
				out.add("last-started", f.format(s.lastStarted));
			}
			if (s.lastCompleted != null) {
				out.add("last-completed", f.format(s.lastCompleted));
			}
			out.xml.append("</usage>");
			if (!s.licences.isEmpty()) {
				out.xml.append("<licences>");
				for (long l : s.licences) {
					out.add("licence", licences.containsKey(l) ? licences.get(l).name : "", "id", String.valueOf(l));
				}
				out.xml.append("</licences>");
			}
			if (s.type.equals("upload")) {
				out.xml.append("<parent create=\"").append(s.createParent).append("\"/>");
			} else {
				List<StoredAsset> shared = sharedAssets(s);
				if (!s.assets.isEmpty()) {
					out.xml.append("<assets>");
					for (long id : s.assets) {
						out.add("asset", id);
					}
					out.xml.append("</assets>");
				}
				long total = 0;
				for (StoredAsset a : shared) {
					total += a.content == null ? 0 : a.content.length;
				}
				out.xml.append("<manifest>");
				out.add("prepared-at", f.format(s.created));
				out.add("entries", shared.size());
				out.add("total-size", total);
				out.xml.append("</manifest>");
				for (Map.Entry<Long, Object[]> e : shareFiles.getOrDefault(s.id, Map.of()).entrySet()) {
					if (out.xml.indexOf("<supplemental-files>") < 0) {
						out.xml.append("<supplemental-files>");
					}
					byte[] content = (byte[]) e.getValue()[1];
					java.util.zip.CRC32 crc = new java.util.zip.CRC32();
					crc.update(content);
					out.xml.append("<file oid=\"").append(e.getKey()).append("\">");
					out.add("name", e.getValue()[0]);
					out.add("size", content.length);
					out.add("csum", crc.getValue(), "base", "10");
					out.xml.append("</file>");
				}
				if (out.xml.indexOf("<supplemental-files>") >= 0) {
					out.xml.append("</supplemental-files>");
				}
			}
			out.xml.append("</shareable>");
			break;
		}
		case "asset.shareable.enable":
			share(args.value("id")).enabled = true;
			break;
		case "asset.shareable.disable":
			share(args.value("id")).enabled = false;
			break;
		case "asset.shareable.destroy":
			shares.remove(share(args.value("id")).id);
			break;
		case "asset.shareable.password.set":
			share(args.value("id")).password = args.value("password");
			break;
		case "asset.shareable.password.remove":
			share(args.value("id")).password = null;
			break;
		case "asset.shareable.licence.list": {
			java.util.Date now = new java.util.Date();
			for (Licence l : licences.values()) {
				if (!"true".equals(args.value("valid-only")) || l.isValid(now)) {
					out.add("licence", l.name, "id", String.valueOf(l.id));
				}
			}
			break;
		}
		case "asset.shareable.licence.describe": {
			Licence l = licences.get(Long.parseLong(args.value("id")));
			if (l == null) {
				throw new ServerException(LICENCE_NOT_FOUND, "Licence " + args.value("id") + " does not exist");
			}
			out.xml.append("<licence id=\"").append(l.id).append("\">");
			out.add("name", l.name);
			out.add("terms", l.terms);
			if (l.validFrom != null) {
				out.add("validFrom", dateFormat().format(l.validFrom));
			}
			if (l.validTo != null) {
				out.add("validTo", dateFormat().format(l.validTo));
			}
			out.xml.append("</licence>");
			break;
		}
		case "authentication.password.generate": {
			String letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
			java.security.SecureRandom random = new java.security.SecureRandom();
			StringBuilder password = new StringBuilder();
			while (password.length() < 12) {
				password.append(letters.charAt(random.nextInt(letters.length())));
			}
			out.add("password", password);
			break;
		}
		case "asset.index.exists":
			out.add("exists", indexes.contains(args.value("type")));
			break;
		case "asset.namespace.search.list":
			// The searches set on the namespaces, in the order asked.
			for (String ns : args.values("namespace")) {
				for (Search s : searches.getOrDefault(namespace(ns), List.of())) {
					out.xml.append("<search id=\"").append(s.id).append("\">");
					out.add("name", s.name);
					if (s.label != null) {
						out.add("label", s.label);
					}
					if (s.description != null) {
						out.add("description", s.description);
					}
					out.xml.append("</search>");
				}
			}
			break;
		case "asset.doc.xml.template.merge": {
			// The search's conditions, each with the definition of its field in the document type.
			Search search = null;
			for (List<Search> set : searches.values()) {
				for (Search s : set) {
					search = s.id == Long.parseLong(args.value("id")) ? s : search;
				}
			}
			if (search == null) {
				throw new ServerException("arc.mf.modules.asset.Search$ExNotFound", "No search " + args.value("id"));
			}
			out.xml.append("<searches>");
			for (Condition c : search.conditions) {
				out.xml.append("<search><xelement xpath=\"").append(escape(c.xpath)).append("\">");
				Element def = definitionOf(c.xpath);
				if (def != null) {
					out.xml.append("<definition><").append(def.getNodeName()).append(" name=\"")
							.append(escape(def.getAttribute("name"))).append("\" type=\"").append(escape(def.getAttribute("type")))
							.append("\"/></definition>");
				}
				out.xml.append("</xelement>");
				out.add("operator", c.operator);
				out.add("label", c.label);
				if (c.information != null) {
					out.add("information", c.information);
				}
				out.xml.append("</search>");
			}
			if (search.textSearch != null) {
				out.xml.append("<text-search>");
				if (!search.textSearch.isEmpty()) {
					out.add("type", search.textSearch);
				}
				out.xml.append("</text-search>");
			}
			out.xml.append("</searches>");
			break;
		}
		case "asset.doc.namespace.describe": {
			// The stand-in has no users: the caller administers every document namespace.
			String name = args.value("namespace");
			if (!docNamespaces.containsKey(name)) {
				throw new ServerException("arc.mf.modules.asset.DocNamespace$ExNotFound", "No document namespace " + name);
			}
			out.xml.append("<namespace name=\"").append(escape(name)).append("\">");
			if (docNamespaces.get(name) != null) {
				out.add("description", docNamespaces.get(name));
			}
			out.add("can-administer", true);
			out.xml.append("</namespace>");
			break;
		}
		case "asset.doc.type.list":
			for (String type : docTypes.keySet()) {
				if (type.startsWith(args.value("namespace") + ":")) {
					out.add("type", type);
				}
			}
			break;
		case "asset.collection.member.template.metadata.generate": {
			// for=collection: the templates set on the collection; otherwise those that its members
			// meet, set on it or, reaching below, on a collection that holds it.
			StoredAsset c = asset(args.value("id"));
			List<List<Template>> levels = new ArrayList<>();
			Set<Long> seen = new LinkedHashSet<>(List.of(c.id));
			for (List<Long> at = List.of(c.id); !at.isEmpty();) {
				List<Long> holders = new ArrayList<>();
				for (long id : at) {
					levels.add(collectionTemplates.getOrDefault(id, List.of()));
					for (StoredAsset h : assets.values()) {
						if (h.members.contains(id) && seen.add(h.id)) {
							holders.add(h.id);
						}
					}
				}
				at = holders;
			}
			templatesReply(applying(levels, "collection".equals(args.value("for"))), out);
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
			if (namespaceModels.containsKey(path)) {
				out.add("model", namespaceModels.get(path));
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
		case "asset.shareable.list":
			for (Share s : shares.values()) {
				out.xml.append("<shareable id=\"").append(s.id).append("\" type=\"").append(s.type).append("\"");
				if (s.name != null) {
					out.xml.append(" name=\"").append(escape(s.name)).append("\"");
				}
				out.xml.append("/>");
			}
			break;
		case "asset.shareable.download.supplemental.file.add": {
			Share s = share(args.value("id"));
			shareFiles.computeIfAbsent(s.id, k -> new LinkedHashMap<>()).put(nextId, new Object[] { args.value("name"), args.input });
			out.add("oid", nextId++);
			break;
		}
		case "asset.shareable.download.supplemental.file.content.get":
			out.content.writeBytes((byte[]) supplementalFile(args)[1]);
			break;
		case "asset.shareable.download.supplemental.file.content.set":
			supplementalFile(args)[1] = args.input;
			break;
		case "asset.shareable.download.supplemental.file.remove":
			supplementalFile(args);
			shareFiles.get(share(args.value("id")).id).remove(Long.parseLong(args.value("oid")));
			break;
		case "asset.shareable.audit.csv.export": {
			Share s = share(args.value("id"));
			StringBuilder csv = new StringBuilder("time,event,address,agent\n");
			for (String[] row : shareAudit.getOrDefault(s.id, List.of())) {
				csv.append(String.join(",", row)).append('\n');
			}
			out.content.writeBytes(csv.toString().getBytes(StandardCharsets.UTF_8));
			break;
		}
		case "asset.content.size": {
			long total = 0;
			for (String id : args.values("id")) {
				StoredAsset a = asset(id);
				total += a.content == null ? 0 : a.content.length;
			}
			out.add("total", total);
			break;
		}
		case "server.task.named.begin": {
			long id = nextId++;
			namedTasks.put(id, new Object[] { args.value("name"), args.value("nb") == null ? -1L : Long.parseLong(args.value("nb")), 0L, false });
			out.add("task", id);
			break;
		}
		case "server.task.named.complete":
		case "server.task.named.end": {
			Object[] task = namedTasks.get(Long.parseLong(args.value("id")));
			if (task == null || (Boolean) task[3]) {
				throw new ServerException("arc.mf.server.Task$ExNotFound", "No running task " + args.value("id"));
			}
			task[2] = (Long) task[2] + (args.value("nb") == null ? 0 : Long.parseLong(args.value("nb")));
			task[3] = service.endsWith(".end");
			break;
		}
		case "asset.meta.transform.profile.list":
			for (String profile : transformProfiles) {
				out.add("profile", profile);
			}
			break;
		case "asset.transcode.describe": {
			// The transcoders from the type of a selected asset; common ones only where all selected assets share it.
			Set<String> types = new LinkedHashSet<>();
			for (StoredAsset a : select(args.value("where"))) {
				types.add(a.type);
			}
			boolean common = "true".equals(args.value("common-transcoders"));
			for (Transcoder t : transcoders) {
				if (types.contains(t.from) && (!common || types.size() == 1)) {
					out.xml.append("<transcode>");
					out.add("from", t.from);
					out.add("to", t.to);
					out.add("description", t.description);
					if ("true".equals(args.value("common-params"))) {
						out.xml.append("<parameters>").append(t.parameters).append("</parameters>");
					}
					out.xml.append("</transcode>");
				}
			}
			break;
		}
		case "asset.content.status.statistics": {
			List<StoredAsset> found = select(args.value("where"));
			long withContent = 0, size = 0;
			Reply item = new Reply();
			for (StoredAsset a : found) {
				long length = a.content == null ? 0 : a.content.length;
				withContent += a.content == null ? 0 : 1;
				size += length;
				item.xml.append("<asset>");
				item.add("name", a.name);
				item.add("size", length);
				item.add("state", a.content == null ? "missing" : "online");
				item.xml.append("</asset>");
			}
			out.xml.append("<statistics>");
			out.add("asset-count", found.size());
			out.add("total-count", withContent);
			out.add("total-size", size);
			out.add("content-summary", withContent + " online, " + (found.size() - withContent) + " missing");
			out.xml.append(item.xml).append("</statistics>");
			break;
		}
		case "asset.sink.transfer": {
			// Each named sink gets a copy of each selected asset, as the to-type of the transcode from its type.
			Args sink = new Args(args.element("sink"));
			for (String name : sink.values("name")) {
				if (!sinks.containsKey(name)) {
					throw new ServerException(SINK_NOT_FOUND, "No sink " + name);
				}
			}
			List<StoredAsset> found = select(args.value("where"));
			for (String name : sink.values("name")) {
				for (StoredAsset a : found) {
					Element transcode = null;
					for (Node n = args.root.getFirstChild(); n != null; n = n.getNextSibling()) {
						if (n.getNodeName().equals("transcode") && new Args((Element) n).value("from").equals(a.type)) {
							transcode = (Element) n;
						}
					}
					SinkCopy copy = new SinkCopy(a.id, a.name, transcode == null ? a.type : new Args(transcode).value("to"), a.content);
					for (Node n = transcode == null ? null : transcode.getFirstChild(); n != null; n = n.getNextSibling()) {
						if (n.getNodeName().equals("parameter")) {
							copy.parameters.put(((Element) n).getAttribute("name"), n.getTextContent());
						}
					}
					sinks.get(name).add(copy);
				}
			}
			out.add("count", found.size());
			break;
		}
		case "asset.service.list": {
			// The offered services that serve any usage asked, for the object type asked (or any).
			Collection<String> usages = args.values("usage");
			String type = args.value("object-type");
			for (OfferedService o : offeredServices) {
				if (o.usages.stream().anyMatch(usages::contains) && (type == null || o.objectType == null || o.objectType.equals(type))) {
					out.xml.append("<service name=\"").append(escape(o.name)).append("\">");
					out.add("label", o.label);
					out.add("description", o.description);
					out.xml.append("</service>");
				}
			}
			break;
		}
		case "asset.collection.list":
			for (StoredAsset a : assets.values()) {
				if (a.collection) {
					out.add("id", a.id);
				}
			}
			break;
		case "asset.sink.list":
			for (String name : sinks.keySet()) {
				out.add("sink", name);
			}
			break;
		case "type.list":
			for (String type : mimeTypes) {
				out.add("type", type);
			}
			break;
		case "type.exists":
			out.add("exists", mimeTypes.contains(args.value("type")));
			break;
		default:
			throw new ServerException("arc.mf.server.Service$ExNotFound", "No service " + service);
		}
	}

	/** The XML of an element's children. */
	static String inner(Element e) {
		StringBuilder xml = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				xml.append('<').append(n.getNodeName()).append('>').append(inner((Element) n)).append("</").append(n.getNodeName()).append('>');
			} else {
				xml.append(escape(n.getTextContent()));
			}
		}
		return xml.toString();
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

	/**
	 * The templates that apply at the first level (the levels above it follow): where own, all set
	 * on it; else those set on it but for "descendants", and those set above with scope
	 * "descendants" or "all".
	 */
	static List<Template> applying(List<List<Template>> levels, boolean own) {
		List<Template> found = new ArrayList<>();
		for (int i = 0; i < levels.size(); i++) {
			for (Template t : levels.get(i)) {
				if (i == 0 ? own || !"descendants".equalsIgnoreCase(t.scope)
						: !own && ("descendants".equalsIgnoreCase(t.scope) || "all".equalsIgnoreCase(t.scope))) {
					found.add(t);
				}
			}
		}
		return found;
	}

	/**
	 * The asset's meta element in the template format: one metadata element per template that
	 * applies to it, set on its namespace or, reaching below, on one above.
	 */
	void templateMeta(StoredAsset a, Reply out) {
		List<List<Template>> levels = new ArrayList<>();
		List<String> setOn = new ArrayList<>();
		for (String p = a.namespace;; p = parentOf(p)) {
			levels.add(templates.getOrDefault(p, List.of()));
			setOn.add(p);
			if (p.equals("/")) {
				break;
			}
		}
		out.xml.append("<meta>");
		for (Template t : applying(levels, false)) {
			String ns = null;
			for (int i = 0; i < levels.size(); i++) {
				ns = ns == null && levels.get(i).contains(t) ? setOn.get(i) : ns;
			}
			out.xml.append("<metadata type=\"").append(escape(t.type)).append("\" requirement=\"")
					.append(escape(t.requirement)).append("\" source=\"namespace\" ns=\"").append(escape(ns))
					.append("\"><definition>").append(t.definition).append("</definition></metadata>");
		}
		out.xml.append("</meta>");
	}

	/** A templates element: each template's metadata, then their settings. */
	static void templatesReply(List<Template> found, Reply out) {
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
	}

	/**
	 * The element or attribute definition at an xpath of a document type ("ns:type/a/@b"), or
	 * null when the type or the field is not defined.
	 */
	Element definitionOf(String xpath) {
		String[] steps = xpath.split("/");
		if (!docTypes.containsKey(steps[0])) {
			return null;
		}
		Element at = new Args("<definition>" + docTypes.get(steps[0]) + "</definition>", new byte[0]).root;
		for (int i = 1; i < steps.length && at != null; i++) {
			String kind = steps[i].startsWith("@") ? "attribute" : "element";
			String name = steps[i].startsWith("@") ? steps[i].substring(1) : steps[i];
			Element next = null;
			for (Node n = at.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && n.getNodeName().equals(kind) && ((Element) n).getAttribute("name").equals(name)) {
					next = (Element) n;
				}
			}
			at = next;
		}
		return steps.length > 1 ? at : null;
	}

	/** Writes an entity type of a model as asset.model.describe gives it. */
	static void describeEntity(ModelEntity e, Reply out) {
		out.xml.append("<entity type=\"").append(escape(e.type)).append("\" root=\"").append(e.root)
				.append("\" system=\"").append(e.system).append("\">");
		out.add("collection", e.collection);
		for (String[] v : new String[][] { { "mimetype", e.mimeType }, { "label-singular", e.label },
				{ "description", e.description } }) {
			if (v[1] != null) {
				out.add(v[0], v[1]);
			}
		}
		for (String member : e.members) {
			out.add("member", member);
		}
		for (Template t : e.metadata) {
			out.xml.append("<metadata type=\"").append(escape(t.type)).append("\" requirement=\"")
					.append(escape(t.requirement)).append("\"><definition>").append(t.definition)
					.append("</definition></metadata>");
		}
		for (Map.Entry<String, String> service : e.services.entrySet()) {
			out.xml.append("<service>");
			out.add("name", service.getKey());
			if (service.getValue() != null) {
				out.add("usage", service.getValue());
			}
			out.xml.append("</service>");
		}
		out.xml.append("</entity>");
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

	/**
	 * Serves a share's url (/shareable/<token>): a fetch of an enabled share counts a start and a
	 * completion and adds an audit row; the body lists the names of the assets that it shares.
	 */
	void serveShare(HttpExchange exchange) throws IOException {
		String token = exchange.getRequestURI().getPath().substring("/shareable/".length());
		byte[] body = null;
		synchronized (this) {
			for (Share s : shares.values()) {
				if (s.token.equals(token) && s.enabled) {
					s.totalStarted++;
					s.lastStarted = new java.util.Date();
					StringBuilder names = new StringBuilder();
					for (StoredAsset a : s.type.equals("download") ? sharedAssets(s) : List.<StoredAsset>of()) {
						names.append(a.name).append('\n');
					}
					body = names.toString().getBytes(StandardCharsets.UTF_8);
					s.totalCompleted++;
					s.lastCompleted = new java.util.Date();
					shareAudit.computeIfAbsent(s.id, k -> new ArrayList<>()).add(new String[] { dateFormat().format(s.lastCompleted),
							"download", exchange.getRemoteAddress().getAddress().getHostAddress(),
							String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")).replace(',', ' ') });
				}
			}
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			if (body != null) {
				os.write(body);
			}
		}
	}

	/** The arguments of a call. */
	static class Args {
		final Element root;
		final byte[] input;

		/** The arguments within an element of a call's arguments. */
		Args(Element root) {
			this.root = root;
			this.input = new byte[0];
		}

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
