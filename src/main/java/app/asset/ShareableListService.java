/*
 * Lists shareables through asset.shareable.list and turns each shareable element of the reply into
 * a Shareable.
 */
package app.asset;

public class ShareableListService extends BaseTask {

    public static String[] elements = { "shareable" };

    @Override
    protected void addListArgs(ServerRequest args, long startId, int size, boolean withGrandCount) {
    	// The start id, page size and grand-count arguments are ignored; size=infinity is sent
    	// instead, so the whole list comes back in one call.
    	args.add("size", "infinity");
    }

    @Override
    protected String getServiceName() {
        return "asset.shareable.list";
    }

    protected Shareable createShareable(Response response) {
        return new Shareable(response);
    }

    @Override
    protected Object parseResult(Response r) {
    	return createShareable(r);
    }

	@Override
	protected String[] getElements() {
		return ShareableListService.elements;
	}


}
