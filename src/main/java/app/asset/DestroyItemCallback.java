package app.asset;

class DestroyItemCallback implements BooleanCallback {
    final AbstractQueryService item;
    final BooleanCallback callback;

    final DestroyShareablesAction owner;
    DestroyItemCallback(DestroyShareablesAction owner, AbstractQueryService item, BooleanCallback callback) {
        this.owner = owner;
        this.item = item;
        this.callback = callback;
    }
    
    @Override
    public void onResult(boolean success) {
        // Only a success removes the share from the controller, on the JavaFX thread. The result
        // is passed on to the callback either way.
        if(success) {
            TaskRunner.run(() -> ShareListController.INSTANCE.removeShare((Shareable)item));
        }
        callback.onResult(success);        
    }

}
