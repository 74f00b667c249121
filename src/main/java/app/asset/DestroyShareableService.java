package app.asset;

/**
 * Destroys the shareable with the given id. The reply is not read, and a parsed reply always
 * yields true.
 */
public class DestroyShareableService extends AbstractCommandService{
	private ServerRef server;

    private long id;
    
    /**
     * Destroys a shareable
     * 
     * @param link
     *            The shareable to destroy.
     * 
     */
    public DestroyShareableService(AccessLink link) {
        // getServerId() is a Long, so a link without an id fails here with a NullPointerException.
        this(link.getServer(), link.getServerId().longValue());
    }
    
    public DestroyShareableService(ServerRef server, long id) {
        this.server = server;
        this.id = id;
    }
    
	@Override
	protected Boolean parseResult(Response element) {
		return true;
	}
	
    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        args.add("id", id);
    }
    
    @Override
    protected String getServiceName() {
        return "asset.shareable.destroy";
    }
}
