package app.asset;

import java.util.List;

class UsageFetchCallback implements ResultListener {
    final ResolvedTotals target;

    UsageFetchCallback(ResolvedTotals target) {
        super();

        this.target = target;
    }

    @Override
    public Void onFetched(Response response, List results) {
        // A null response reports zero size and zero count; missing fields also default to 0.
        if (response == null) {
            target.onSummaryReceived(0L, 0L);
            return null;
        }

        long size = response.getLong("value", 0L);
        // The count is read from the "nbe" attribute of the value element.
        long count = response.getLong("value/@nbe", 0L);

        target.onSummaryReceived(size, count);

        return null;
    }
}
