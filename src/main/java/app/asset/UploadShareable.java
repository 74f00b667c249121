/*
 * The upload variant of AccessLink. It adds a size limit, a create-parent flag and a multi-use
 * flag to the base arguments, and create sends it through UploadCreateService.
 */
package app.asset;

public class UploadShareable extends AccessLink {

    private Long maxSize;

    private boolean createParent;

    private boolean multiUse;

    public UploadShareable(NamespaceRef2 namespace) {
        super(namespace, "upload");
    }

    public UploadShareable(AssetIdentity identity) {
        super(identity, "upload");
    }

    public UploadShareable(Response r) {
        super(r);

        // Only max-size and parent/@create are read from the reply; a missing max-size leaves
        // maxSize null.
        maxSize = r.longOrDefault("max-size", null);

        createParent = r.getBoolean("parent/@create");
    }

    public void create(BooleanResponder responder) {
        new UploadCreateService(this).execute(responder);
    }

    public Long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(Long maxSize) {
        this.maxSize = maxSize;
    }

    public boolean isCreateParent() {
        return createParent;
    }

    public void setCreateParent(boolean createParent) {
        this.createParent = createParent;
    }

    public void setMultiUse(boolean multiUse) {
        this.multiUse = multiUse;
    }

    @Override
    public void buildArgs(ServiceArgsBuilder args) {
        super.buildArgs(args);

        if (maxSize != null) {

            // maxSize counts megabytes: a value of 250 is sent as 250MB, and null sends no
            // max-size at all.
            args.add("max-size", String.format("%sMB", maxSize));
        }

        // create-parent is sent on every call, even when false, while multi-use is sent only when
        // it is true.
        args.addBoolean("create-parent", createParent);

        if (this.multiUse) {
            args.add("multi-use", "true");
        }
    }

}
