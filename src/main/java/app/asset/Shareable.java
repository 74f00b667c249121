/*
 * Represents one shareable by its id, type and name, and fetches its full description from
 * asset.shareable.describe, asking for a generated URL and a token. The reply becomes an
 * UploadShareable or a DownloadRequest, depending on the shareable/@type value. Equality and
 * hashing use only the id.
 */
package app.asset;

import java.util.Objects;

public class Shareable extends AbstractQueryService implements Comparable {

	private ServerRef server = new ServerRef(null);
	public long id;
	public String type;
	public String name;

	public Shareable(long id, String type, String name) {
		this.id = id;
		this.type = type;
		this.name = name;
	}

	public Shareable(Response r) {
		// This constructor reads id, type and name as attributes of the element itself. The create
		// services instead read them from under a shareable element.
		this.id = r.longValue("@id");
		this.type = r.getString("@type");
		this.name = r.getString("@name");
	}

	@Override
	public ServerRef getServer() {
		return server;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Shareable))
			return false;

		Shareable other = (Shareable) o;
		return id == other.id;
	}

	@Override
	protected void addArgs(ServerRequest args) {
		args.add("id", id);
		args.addBoolean("generate-url", true);
		args.addBoolean("get-token", true);
	}

	@Override
	protected String getServiceName() {
		return "asset.shareable.describe";
	}

	protected AccessLink parseShareable(Response r) {

		Response r2;
		try {
			// A missing type attribute gives a null string, and a switch on null throws
			// NullPointerException; the catch rethrows that as well.
			switch (r.getString("shareable/@type")) {
			case "upload":
				r2 = r.getChild("shareable");
				return new UploadShareable(r2);
			case "download":
				r2 = r.getChild("shareable");
				return new DownloadRequest(r2);
			default:
				// Any type other than upload or download leaves the method as this Exception,
				// rethrown unchanged by the catch below.
				throw new Exception("Invalid shareable type.");
			}

		} catch (Throwable t) {
			// rethrow lets checked exceptions escape without being wrapped or declared. The throw
			// keyword is needed because Java requires the method to end in a return or a throw.
			throw rethrow(t);

		}

	}

	public long getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getTypeLabel() {
		return "Shareable";
	}

	@Override
	public String getLabel() {
		// Capitalises the first letter of the type: type download with id 42 gives "Download
		// shareable #42". An empty type makes substring throw.
		return type.substring(0, 1).toUpperCase() + type.substring(1) + " shareable #" + this.getId();
	}

	@Override
	public int compareTo(Object o) {
		return compareShareable((Shareable) o);
	}

	public int compareShareable(Shareable o) {
		return 0;
	}

	@Override
	protected Object parseResult(Response r) {
		return parseShareable(r);
	}

	/**
	 * Rethrows the given throwable unchanged, without wrapping checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
