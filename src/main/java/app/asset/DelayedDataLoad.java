/*
 * Delivers an already fetched list of rows to the loader callback, replacing the existing data,
 * then reports paging progress.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class DelayedDataLoad implements Runnable {

    final List rows;
    final ShareFetchCallback context;

    DelayedDataLoad(ShareFetchCallback context, List rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public void run() {
        // The remaining count is 500 minus the offset, capped at the page size. For example,
        // offset 300 and page size 100 gives 200, which is capped to 100.
        long nextOffset = 500 - context.offset;
        if (nextOffset > context.source.view.getPageSize()) {
            nextOffset = context.source.view.getPageSize();
        }
        context.callback.onDataLoaded(context.from, context.to, nextOffset, rows,
                DataLoadAction.REPLACE);
        context.source.view.pager.fireProgress(context.upTo, rows.size());
    }

}
