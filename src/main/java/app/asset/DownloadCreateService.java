package app.asset;

/**
 * Creates a download shareable from the attributes held in a DownloadRequest.
 */
public class DownloadCreateService extends AbstractCommandService {

    private DownloadRequest shareable;

    /**
     * Creates a download shareable.
     * 
     * @param shareable
     *            The image of shareable attributes that will be used to create
     *            the shareable.
     */
    public DownloadCreateService(DownloadRequest shareable) {
        super();
        this.shareable = shareable;
    }

    @Override
    protected Shareable parseResult(Response r) {

		
        // The reply gives only the id, type and name. The result is therefore a plain Shareable,
        // not a DownloadRequest.
        long id = r.getLong("shareable/@id");
        String type = r.getString("shareable/@type");
        String name = r.getString("shareable/name");
        return new Shareable(id, type, name);
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        shareable.buildArgs(args);
    }

    @Override
    protected String getServiceName() {
        return "asset.shareable.download.create";
    }
}
