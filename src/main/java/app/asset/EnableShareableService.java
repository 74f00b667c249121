package app.asset;

/**
 * Enables the shareable with the given id. The reply is not read, and a parsed reply always yields
 * true.
 */
public class EnableShareableService extends AbstractCommandService {

    private ServerRef server;

    private long id;

    /**
     * 
     * Enables a Shareable.
     * 
     * 
     * @param link
     *            The shareable to enable.
     */
    public EnableShareableService(AccessLink link) {
        // getServerId() is a Long, so a link without an id fails here with a NullPointerException.
        this(link.getServer(), link.getServerId().longValue());
    }

    public EnableShareableService(ServerRef server, long id) {
        super();
        this.server = server;

        this.id = id;
    }

    @Override
    protected Boolean parseResult(Response r) {
        return true;
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        args.add("id", id);
    }

    @Override
    protected String getServiceName() {
        return "asset.shareable.enable";
    }
}
