package app.asset;

class DisableConfirmCallback implements BooleanCallback {
    final DisableShareAction owner;

    DisableConfirmCallback(DisableShareAction owner) {
        this.owner = owner;
    }

    @Override
    public void call(boolean value) {

        // A declined prompt does nothing. An accepted one calls create on the file's access link.
        if (value) {

            ((AccessLink) owner.file.getAccessLink())
                    .create(new DisableStartCallback(this));
        }

    }

}
