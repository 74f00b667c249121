package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;

import java.io.File;

/**
 * Writes a fetched content to its file and counts its bytes on the task.
 */
public class ContentCallback extends FileContentStream {

	final AssetDownloadTask task;
	final String mimeType;
	final File file;

	public ContentCallback(AssetDownloadTask task, String mimeType, File file) {
		super(file);
		this.task = task;
		this.mimeType = mimeType;
		this.file = file;
	}

	@Override
	void setContent(byte[] content) {
		super.setContent(content);
		task.addProgress(content.length);
	}
}
