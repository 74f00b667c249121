package arc.mf.client.agent.modules.asset;

import app.asset.ArchiveConsumer;
import app.asset.Asset;
import app.asset.Construct;
import app.asset.FileSource;
import app.asset.ImportResult;
import app.asset.ImportSpec;
import app.asset.Profile;
import app.asset.ServerConnection;
import app.asset.ServerRegistry;
import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Imports local files and folders: each file becomes an asset, each folder a namespace (or, in a
 * collection import, a collection asset). Run on the task queue.
 */
public class AssetImportTask implements Callable<ImportResult> {

	private final List files;
	private final ImportSpec spec;

	private AssetImportTask(List files, ImportSpec spec) {
		this.files = files;
		this.spec = spec;
	}

	/**
	 * Imports into the spec's destination: below the collection at that path for a collection
	 * import, else into that namespace. totalSize, the files' size, is counted again by the engine.
	 */
	public static AssetImportTask create(List files, ImportSpec spec, long totalSize) {
		if (spec.hasCollectionParent()) {
			spec.setPath(spec.getDestination());
		} else {
			spec.setNamespace(spec.getDestination());
			spec.setParent(spec.getDestination());
		}
		return new AssetImportTask(files, spec);
	}

	/**
	 * Imports below the collection.
	 */
	public static AssetImportTask update(Asset collection, List files, ImportSpec spec, long totalSize) {
		spec.setParentId(collection.getId());
		spec.setCollectionImport(true);
		return new AssetImportTask(files, spec);
	}

	/**
	 * Entry names are the files' paths below the first file's folder. Files are taken as they
	 * are, with no wait for them to settle.
	 */
	@Override
	public ImportResult call() throws Exception {
		Profile profile = new Profile("import");
		profile.add(new Construct("import", null, null, null));
		File root = ((File) files.get(0)).getAbsoluteFile().getParentFile();
		FileSystemCompiler compiler = new FileSystemCompiler(root, false, profile, Math.max(1, spec.getConcurrency()), false);
		compiler.setSettleTime(0);
		ServerConnection connection = ServerRegistry.connection();
		try {
			return new ArchiveConsumer(compiler, spec, new FileSource(files)).runImport(connection, null);
		} finally {
			connection.close();
		}
	}
}
