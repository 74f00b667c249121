/*
 * Exports the assets a query lists to local files. run lists the refs, sums their content sizes
 * into the options, then opens one export task and fetches each asset through it, passing this
 * object as the content writer. write picks the target file, handles name collisions by mode,
 * copies the stream and reports each chunk's bytes to the task. The counters are volatile so that
 * another thread can read progress, or cancel, while run loops.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Exports the assets a query lists to files: one named server task counts the bytes while each
 * asset is fetched and written where the compiler places it.
 */
public class ExportJob implements ContentWriter {

	private final ObjectRefCompiler compiler;
	private final ExportOptions options;
	private final ObjectRefQuery query;
	private volatile ExportTask task;
	private volatile boolean cancelled;
	private volatile long processed, skipped, progressBytes;

	public ExportJob(ObjectRefCompiler compiler, ExportOptions options, ObjectRefQuery query) {
		this.compiler = compiler;
		this.options = options;
		this.query = query;
	}

	/**
	 * Runs the export; gives the number of assets written.
	 */
	public Long run(ServerConnection server) throws IOException {
		List<AssetRef> refs = query.execute();
		long size = 0;
		for (AssetRef ref : refs) {
			// Assets without content add nothing: refs of 10 bytes, no content and 5 bytes give a
			// size of 15.
			size += ref.hasContent() ? ref.getContent().getSize() : 0;
		}
		options.setSize(size);
		ContentFilter filter = compiler.getOptions().getFilter();
		AssetSession session = new AssetSession(filter == null ? null : new TransformPolicy(filter.getProfile(), true));
		task = new ExportTask(server, options);
		try {
			task.begin();
			for (AssetRef ref : refs) {
				// Cancel is checked only between assets, so the asset under way finishes first;
				// task.end is still called after the break.
				if (cancelled) {
					break;
				}
				if (task.getAsset(session, ref, new FetchOptions(false, false), this)) {
					processed++;
				} else {
					skipped++;
				}
			}
			task.end();
		} catch (arc.mf.client.ServerClient.ExNotConnected e) {
			throw new IOException(e);
		}
		return processed;
	}

	@Override
	public boolean write(Stream content, File directory, Response asset) throws IOException {
		File file = compiler.fileFor(directory, asset);
		if (file.exists()) {
			switch (compiler.getOptions().getCollisionMode()) {
			// Mode 0 skips the asset and returns false. Mode 1 writes to a unique name from
			// FileNames.unique. Any other mode overwrites the existing file.
			case 0:
				return false;
			case 1:
				file = FileNames.unique(file);
				break;
			default:
				break;
			}
		}
		if (compiler.getOptions().isCreateFolders()) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// A null stream leaves an empty file. Copying stops at the first read that returns
			// zero or less.
			for (int n; content != null && (n = content.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				progressBytes += n;
				task.progress(n, 0);
			}
		} catch (arc.mf.client.ServerClient.ExNotConnected e) {
			throw new IOException(e);
		}
		return true;
	}

	@Override
	public boolean writeLink(File directory, String target) {
		return false;
	}

	public long getSkipped() {
		return skipped;
	}

	public long getProcessed() {
		return processed;
	}

	public long getProgressBytes() {
		return progressBytes;
	}

	public void cancel() {
		cancelled = true;
		if (task != null) {
			task.close();
		}
	}
}
