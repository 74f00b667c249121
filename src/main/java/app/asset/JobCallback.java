/*
 * Receives a SyncJob's outcome: onSuccess gets the service response, and the boolean from
 * onFailure becomes the return value of SyncJob.handleError.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

public interface JobCallback {

    public void onSuccess(Response response)
            throws HierarchicalId.ExNotHierarchicalId,
            CiteableId.ExNotCiteableId, IncompleteImplementationException;

    public boolean onFailure(Throwable error);
}
