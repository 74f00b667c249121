package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Writes a fetched content to its file and counts its bytes on the task.
 */
public class ContentCallback extends ContentStream {

	final AssetDownloadTask task;
	final String mimeType;
	final File file;

	public ContentCallback(AssetDownloadTask task, String mimeType, File file) {
		this.task = task;
		this.mimeType = mimeType;
		this.file = file;
	}

	@Override
	void setContent(byte[] content) {
		super.setContent(content);
		try {
			Files.write(file.toPath(), content);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		task.addProgress(content.length);
	}
}
