/*
 * A task that reads the search entries from the service result and maps them through CacheCallback
 * into a SearchTemplateList. It completes with that list, or with null when there are no entries.
 */
package app.asset;

import java.util.Collection;

class SearchResultTask extends AbstractTask {

    final SearchCollector collector;

    SearchResultTask(SearchCollector collector) {
        this.collector = collector;
    }

    @Override
    protected void doRun() {

        ServiceResult response = (ServiceResult) this.getContext().getResult();

        Collection searches = response.get("search");
        if (CollectionUtil.isEmpty(searches)) {
            complete(null);
            return;
        }

        SearchTemplateList templates = new SearchTemplateList();
        CollectionIterator.map(searches, new CacheCallback(this, templates));

        complete(templates);
    }
}
