package app.asset;

class DisableConfirmCallback implements BooleanCallback {
    final DisableShareAction owner;

    DisableConfirmCallback(DisableShareAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean value) {

        // A declined prompt does nothing. An accepted one calls disable on the file's access link.
        if (value) {

            ((AccessLink) owner.file.getAccessLink())
                    .disable(new DisableStartCallback(this));
        }

    }

}
