package app.asset;

class DisableStartCallback implements BooleanCallback {

    final DisableConfirmCallback owner;

    DisableStartCallback(DisableConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean value) {
        // Queues the share update whatever value disable reports.
        TaskRunner.run("Disabling shareable.", new DisableRunAction(this));

    }

}
