/*
 * Job callback attached to the audit CSV export; it does nothing on success and returns false on
 * failure without other action.
 */
package app.asset;

class ExportListener implements JobCallback {
    final ShareableHandler handler;

    ExportListener(ShareableHandler handler) {
        super();

        this.handler = handler;
    }

    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public boolean onFailure(Throwable cause) {
        return false;
    }
}
