package app.asset;

import java.util.Collection;
import java.util.Date;

/**
 * Pairs a name with an asset identity. Both are private and have no getters.
 */
public class AssetSpec {
	
	private NameHolder name;
	private AssetIdentity identity;

	public AssetSpec(NameHolder name, AssetIdentity identity) {
		this.name = name;
		this.identity = identity;
	}

	// What an asset writer sends of one entry: its namespace, parent, type, local file, length (-1
	// for a directory) and metadata elements.
	private String namespace;
	private String parent;
	private long parentId = -1;
	private String type;
	private String file;
	private long length = -1;
	private Collection metadata;
	private Response overrides;
	private int flags;
	private String contentType;
	private Date startTime;
	private Date endTime;
	private ContentAttributes attributes;

	public AssetSpec() {
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getParent() {
		return parent;
	}

	public long getParentId() {
		return parentId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The local file's path.
	 */
	public String getFile() {
		return file;
	}

	void setFile(String file) {
		this.file = file;
	}

	public long getLength() {
		return length;
	}

	void setLength(long length) {
		this.length = length;
	}

	public boolean hasMetadata() {
		return metadata != null && !metadata.isEmpty();
	}

	/**
	 * The metadata elements (Response) to write.
	 */
	public Collection getMetadata() {
		return metadata;
	}

	/**
	 * Service arguments that go with this entry's request.
	 */
	public Response getOverrides() {
		return overrides;
	}

	public boolean hasFlags() {
		return flags != 0;
	}

	public int getFlags() {
		return flags;
	}

	public String getContentType() {
		return contentType;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public ContentAttributes getAttributes() {
		return attributes;
	}

	/**
	 * The checksum of the local content, or null when there is none to compare.
	 */
	public ChecksumFunction getChecksumFunction() {
		return null;
	}
}
