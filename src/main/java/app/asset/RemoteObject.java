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

    /**
     * Resolves each object and hands the ones resolved, in list order, to the callback once all
     * have answered.
     */
    public static void resolveAll(java.util.List objects, ListCallback callback) {
        Object[] found = new Object[objects.size()];
        int[] waiting = { objects.size() };
        // With nothing to resolve, no answer would come to wait for.
        if (found.length == 0) {
            callback.deliverSortedPage(new java.util.ArrayList());
        }
        for (int i = 0; i < found.length; i++) {
            int at = i;
            ((RemoteObject) objects.get(i)).resolve(value -> {
                synchronized (found) {
                    found[at] = value;
                    if (--waiting[0] > 0) {
                        return;
                    }
                }
                java.util.List resolved = new java.util.ArrayList();
                for (Object o : found) {
                    if (o != null) {
                        resolved.add(o);
                    }
                }
                callback.deliverSortedPage(resolved);
            });
        }
    }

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
