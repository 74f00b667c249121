/*
 * Holds download options with defaults set on the fields: create folders, preserve times,
 * recursive, rename on collision, and no replacing, verification, retries, filter, name pattern or
 * flattening. Only the replace flag and the destination have accessors here.
 */
package arc.mf.model.asset.task;

import app.asset.AssetFilter;
import arc.mf.client.agent.modules.asset.AssetDownloadTask.CollisionProcessing;

/**
 * Controls how assets are downloaded from the asset repository.
 * 
 */
public class AssetDownloadControls {
    
    private boolean createFolders = true;
    private boolean preserveTimes = true;
    private boolean replaceExisting = false;
    private boolean verify = false;
    private int retryCount = 0;
    private AssetFilter filter = null;
    private CollisionProcessing collisionProcessing = CollisionProcessing.RENAME;
    private String namePattern = null;
    private boolean recursive = true;
    private boolean flatten = false;
    /**
     * This field has no default, so getDestination returns null until setDestination is called.
     */
    private String destination;

    public void setReplaceExisting(boolean replaceExisting) {
        this.replaceExisting = replaceExisting;
    }

    public String getDestination() {
        return this.destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}
