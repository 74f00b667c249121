package app.asset;

/**
 * A folder on the local disk, chosen by the user.
 */
public class DirectoryType extends FieldType {

	final boolean mustExist;
	final boolean readable;
	final boolean writable;

	public DirectoryType(boolean mustExist, boolean readable, boolean writable) {
		super("directory");
		this.mustExist = mustExist;
		this.readable = readable;
		this.writable = writable;
	}
}
