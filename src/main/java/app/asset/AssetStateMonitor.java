/*
 * Tracks assets that callers want to hear about and asks the server about them on a timer. watch
 * adds a MonitoredAsset to a shared static list and starts, on first use, a timer that fires every
 * two seconds. checkAsset and notifyChanged start an immediate check, but only when the given id
 * is in that list. checkState sends the ids of entries that are not yet done to the
 * asset.server.time service and passes the reply to a StateChangeHandler. updateState records a
 * changed time on each matching entry.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;

/**
 * 
 * Uses a timer to check what the remote server is doing
 * 
 */
public class AssetStateMonitor {

	
	/**
	 * Null until the first watch call, so every reader tests for null. A CopyOnWriteArrayList lets
	 * timer runs and callers iterate while entries are being added without a
	 * ConcurrentModificationException.
	 */
	static List<MonitoredAsset> monitored = null;
	private static Timer timer = null;
	
	/**
	 * While this is true, checkState returns at once without building or sending a request.
	 */
	static boolean checking = false;
	
	/**
	 * Creates the timer if not already initialised
	 */
    private static void ensureTimer() {
        // Returning here keeps a single timer for the class, so repeated watch calls do not
        // schedule extra tasks.
        if (timer != null) {
            return;
        }

        if (monitored == null) {

            monitored = new java.util.concurrent.CopyOnWriteArrayList<MonitoredAsset>();
        }

        AssetStateTimerTask timerTask = new AssetStateTimerTask();
        timer = new Timer();
        // The first run is 2000 ms after creation and then every 2000 ms; fixed-rate scheduling
        // runs late executions in quick succession to catch up.
        timer.scheduleAtFixedRate(timerTask, 2000L, 2000L);
    }
    
    public static MonitorHandle watch(AssetIdentity asset, Action2 onComplete) {
    	ensureTimer();
    	
    	MonitoredAsset ma = new MonitoredAsset(asset, onComplete);
    	monitored.add(ma);
    	return new MonitorHandleImpl(ma);
    	
    }
    
    /**
     * Checks whether this asset is being watched for state change
     */
    public static void checkAsset(Asset asset) {
        checkAsset(asset.getId());
    }
    
    public static void notifyChanged(AssetIdentity asset) {
        checkAsset(asset);
    }

    public static void checkAsset(AssetIdentity asset) {
        checkAsset(asset.getId());
        
    }

    public static void checkAsset(long assetId) {
        if (monitored == null) {
            return;
        }
        // The loop stops at the first match, so only one check is sent even when several entries
        // share the id.
        for (MonitoredAsset ca : monitored) {
            if (ca.getIdentity().getId() == assetId) {
                checkState();
                break;
            }
        }
    }

    public static void checkState() {

        if (monitored == null || monitored.isEmpty()) {
            return;
        }

        if (checking) {
            return;
        }
        checking = true;

        ServerRequest request = ServerRegistry.createRequest();

        // A TreeSet sorts the ids and collapses duplicates: unfinished entries for ids 7, 3 and 7
        // yield [3, 7]. If every entry is done, the job still starts, with no id arguments.
        Set<Long> ids = pendingIds();

        try {

            for (Long i : ids) {

                request.add("id", i.longValue());

            }
        } catch (Throwable t) {
            Errors.log("Checking asset state change.", t);
        }

        // The request built above becomes the job's options, and StateChangeHandler receives the
        // reply.
        SyncJob job = new SyncJob("asset.server.time");
        job.setOptions(request.build());

        job.setCallback(new StateChangeHandler());
        job.start();
    }
    /**
     * Returns the identifiers of the assets
     * still being monitored.
     */
    private static Set<Long> pendingIds() {
    	Set<Long> pending = new TreeSet<Long>();
    	for (MonitoredAsset ma : monitored) {
    		if (!ma.isDone()) {
    			pending.add(ma.getIdentity().getId());
    		}
    	}
    	return pending;
    }

    static void updateState(long assetId, long changedTime) {
        if (monitored == null) {
            return;
        }

        // Every entry with a matching id gets the time, not only the first one.
        for (MonitoredAsset ca : monitored) {

            // Add the time state to the assets monitored
            if (ca.getIdentity().getId() == assetId) {
                ca.setTime(changedTime);

            }
        }
    }

}
