package app.asset;

import arc.file.matching.ArchiveFormat;
import arc.file.matching.ConstructMetadata;
import arc.file.matching.ConsumerService;
import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A rule of an import profile: it takes every entry it is matched with, each file as an asset of
 * its own (or, with an archive format, all of them bundled into one archive asset), in its
 * namespace and of its type where these are set. Folders become collections or namespaces.
 */
public class Construct implements AssetSource {

	private final String name;
	private final String namespace;
	private final String type;
	private final ArchiveFormat archiveFormat;

	/**
	 * namespace, type and archiveFormat may be null.
	 */
	public Construct(String name, String namespace, String type, ArchiveFormat archiveFormat) {
		this.name = name;
		this.namespace = namespace;
		this.type = type;
		this.archiveFormat = archiveFormat;
	}

	public String name() {
		return name;
	}

	public String namespace() {
		return namespace;
	}

	public String type() {
		return type;
	}

	public boolean isArchive() {
		return archiveFormat != null;
	}

	public ArchiveFormat archiveFormat() {
		return archiveFormat;
	}

	/**
	 * Archives are not compressed beyond their format.
	 */
	public int compressionLevel() {
		return 0;
	}

	public Map properties() {
		return null;
	}

	public boolean consumesContent() {
		return true;
	}

	public boolean reportOnSubmit() {
		return false;
	}

	public boolean includeEmptyDirectories() {
		return false;
	}

	/**
	 * Takes every file.
	 */
	public boolean accept(FileSystemCompiler compiler, File file) {
		return true;
	}

	/**
	 * Consumes the traversal's next entry, with what is below it.
	 */
	public boolean compile(FileSystemCompiler compiler, Traversal traversal, ContentHandler handler, boolean updateIndex,
			boolean raiseOnError) {
		File file = traversal.next();
		compiler.processFileInto(this, Booleans.path(file), file, handler, new FileMetadata(), updateIndex, raiseOnError);
		return true;
	}

	/**
	 * Consumed files stay where they are.
	 */
	public boolean movesFiles() {
		return false;
	}

	public boolean forwardsConsumed() {
		return false;
	}

	public List pendingMoves(File rootDir, List files) {
		return buildList(null, files);
	}

	/**
	 * The consumed files as pending moves that move nothing.
	 */
	public List buildList(List names, List files) {
		List moves = new ArrayList();
		for (Object f : files) {
			moves.add(new PendingMove((File) f, false, false));
		}
		return moves;
	}

	/**
	 * Entries go to the asset writer, not to a service of their own.
	 */
	public ConsumerService getService() {
		return null;
	}

	/**
	 * An archive construct takes a folder whole, as one entry of unknown size.
	 */
	public boolean consumesDirectories() {
		return isArchive();
	}

	public boolean createsDirectories() {
		return true;
	}

	public boolean isMetadataOnly() {
		return false;
	}

	public boolean uploadsContent() {
		return true;
	}

	@Override
	public boolean isByReference() {
		return false;
	}

	@Override
	public boolean hasContentAttributes() {
		return true;
	}

	@Override
	public boolean isConstructed() {
		return false;
	}

	@Override
	public ConstructMetadata getConstructMetadata() {
		return null;
	}
}
