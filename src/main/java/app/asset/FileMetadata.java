package app.asset;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * What the compiler knows of one entry: the asset spec of its file, its modification time, its
 * content and the properties of its construct.
 */
public class FileMetadata extends AssetSpec implements Cloneable {

	private Date modified;
	private FileContent content;
	private Map properties;

	public FileMetadata() {
	}

	public FileMetadata copy() {
		try {
			return (FileMetadata) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getPath() {
		return getFile();
	}

	public void setPath(String path) {
		setFile(path);
	}

	/**
	 * The file's name, the last part of its path.
	 */
	public String getName() {
		return getFile() == null ? null : new File(getFile()).getName();
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public void setSize(long size) {
		setLength(size);
	}

	public void setContent(FileContent content) {
		this.content = content;
	}

	@Override
	public ChecksumFunction getChecksumFunction() {
		return content;
	}

	public Map properties() {
		return properties;
	}

	public void setProperties(Map properties) {
		this.properties = properties;
	}
}
