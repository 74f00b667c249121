package app.asset;

/**
 * Disables the shareable with the given id. The reply is not read, and a parsed reply always
 * yields true.
 */
public class DisableShareableService extends AbstractCommandService {

    private ServerRef server;
    private long id;
    
    /**
     * Disables a shareable.
     * 
     * @param link
     *            The shareable to disable.
     */
    public DisableShareableService(AccessLink link) {
        // getServerId() is a Long, so a link without an id fails here with a NullPointerException.
        this(link.getServer(), link.getServerId().longValue());
    }

    public DisableShareableService(ServerRef server, long id) {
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
        return "asset.shareable.disable";
    }
}
