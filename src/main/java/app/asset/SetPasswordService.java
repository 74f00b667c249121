package app.asset;

/**
 * Sets the password of the shareable with the given id. The reply is not read, and a parsed reply
 * always yields true.
 */
public class SetPasswordService extends AbstractCommandService {

    private ServerRef server;

    private long id;

    private String password;

    /**
     * Manually set a password for a Shareable.
     * 
     * @param access
     *            The shareable to guard with the password
     * @param plaintextPassword
     *            The password.
     */
    public SetPasswordService(AccessLink access, String plaintextPassword) {
        // getServerId() is a Long, so a link without an id fails here with a NullPointerException.
        this(access.getServer(), access.getServerId().longValue(), plaintextPassword);
    }

    public SetPasswordService(ServerRef server, long id, String plaintextPassword) {
        super();
        this.server = server;
        this.id = id;
        this.password = plaintextPassword;
    }

    @Override
    protected Boolean parseResult(Response r) {
        return true;
    }

    @Override
    protected void addArgs(ServiceArgsBuilder args) {
        args.add("id", id);
        // The password is sent unchanged, exactly as given.
        args.add("password",this.password);
    }

    @Override
    protected String getServiceName() {
        return "asset.shareable.password.set";
    }

}
