package app.asset;

/**
 * A reference to an object on the server that one service call describes. resolve hands the
 * object to the callback once, or null where the call failed; a reference made from the object
 * itself hands that on without a call.
 */
public abstract class RemoteObject {

    private volatile Object referent;

    protected RemoteObject() {
    }

    protected RemoteObject(Object referent) {
        this.referent = referent;
    }

    protected abstract void addServiceArgs(ServerRequest r);

    protected abstract String serviceName();

    protected abstract Object instantiate(Response r) throws Exception;

    public abstract String identifier();

    public abstract String typeName();

    public void resolve(Callback callback) {
        if (referent != null) {
            callback.call(referent);
            return;
        }
        ServerRequest args = new ServerRequest();
        addServiceArgs(args);
        AbstractCommandService.run(serviceName(), args, r -> referent = instantiate(r), callback::call, () -> false);
    }
}
