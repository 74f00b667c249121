package app.asset;

/**
 * Asks the server whether a metadata document type exists.
 */
class DocumentTypeExistsCheck {

    private final MetadataDocumentRef type;

    DocumentTypeExistsCheck(MetadataDocumentRef type) {
        this.type = type;
    }

    /**
     * Responds with true or false, or null where the call failed.
     */
    void evaluate(BooleanResponder br) {
        ServerRequest args = new ServerRequest();
        args.add("type", type.getTypeSpec());
        AbstractCommandService.run("asset.doc.type.exists", args, r -> r.getBoolean("exists"), br, () -> false);
    }
}
