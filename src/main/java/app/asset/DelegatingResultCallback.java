/*
 * Passes a successful response to the wrapped callback, if one was given. Failures go to
 * Errors.report instead of the delegate, and onFailure returns false.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

class DelegatingResultCallback implements JobCallback {

    final JobCallback delegate;

    DelegatingResultCallback(JobCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Response response)
            throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId, IncompleteImplementationException {

        if (delegate != null) {
            delegate.onSuccess(response);
        }
    }

    @Override
    public boolean onFailure(Throwable error) {
        Errors.report(error);
        return false;
    }

}
