package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;

import java.io.File;

/**
 * Writes the metadata CSV a query gives to its file.
 */
public class MetadataCallback extends ContentCallback {

	public MetadataCallback(AssetDownloadTask task, File csv) {
		super(task, "text/csv", csv);
	}
}
