/*
 * Final step of showDetails: when run, it builds the document from the prepared section builder
 * and passes it, with the share, to the details callback.
 */
package app.asset;

class DisplayCallback implements Action {
    final DetailsCallback callback;
    final Shareable share;
    final SectionBuilder page;
    final ShareableHandler handler;

    DisplayCallback(ShareableHandler handler, DetailsCallback callback, Shareable share, SectionBuilder page) {
        super();

        this.handler = handler;
        this.callback = callback;
        this.share = share;
        this.page = page;
    }

    @Override
    public void run() {
        Document doc = page.build();

        callback.onDetails(share, doc);
    }
}
