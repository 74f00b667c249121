package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;

/**
 * Counts the bytes read from a download's stream on its task.
 */
public class ProgressListener implements StreamListener {

    private final AssetDownloadTask task;

    public ProgressListener(AssetDownloadTask task) {
        this.task = task;
    }

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    @Override
    public void transferred(long bytes) {
        task.addProgress(bytes);
    }
}
