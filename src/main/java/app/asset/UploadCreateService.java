/*
 * Creates an upload shareable by sending the arguments from UploadShareable.buildArgs to
 * asset.shareable.upload.create. A Shareable is then built from the id and type attributes and the
 * name child of the reply's shareable element.
 */
package app.asset;

public class UploadCreateService extends AbstractCommandService {

    private UploadShareable upload;

    /**
     * 
     * Creates an upload shareable.
     * 
     * @param upload
     *            Initial image of the upload's state.
     */
    public UploadCreateService(UploadShareable upload) {
        super();
        this.upload = upload;

    }

    @Override
    protected Shareable parseResult(Response r) {
        long id = r.getLong("shareable/@id");
        String type = r.getString("shareable/@type");
        // The name is read as a child element here, while the list constructor of Shareable reads
        // it as an attribute.
        String name = r.getString("shareable/name");
        return new Shareable(id, type, name);
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        upload.buildArgs(args);
    }

    @Override
    protected String getServiceName() {
        return "asset.shareable.upload.create";
    }

}
