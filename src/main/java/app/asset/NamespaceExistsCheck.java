package app.asset;

/**
 * Asks the server whether a metadata namespace exists.
 */
class NamespaceExistsCheck {

    private final NamespaceRef namespace;

    NamespaceExistsCheck(NamespaceRef namespace) {
        this.namespace = namespace;
    }

    /**
     * Responds with true or false, or null where the call failed.
     */
    void evaluate(BooleanResponder br) {
        ServerRequest args = new ServerRequest();
        args.add("namespace", namespace.getNamespace());
        AbstractCommandService.run("asset.doc.namespace.exists", args, r -> r.getBoolean("exists"), br, () -> false);
    }
}
