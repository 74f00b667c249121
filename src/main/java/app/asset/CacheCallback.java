/*
 * Maps each template entry to a merge object kept in the shared SearchCache, creating and caching
 * one on first sight, then adds it to the sink list.
 */
package app.asset;

class CacheCallback implements Mapper {
	final SearchTemplateList sink;

	final SearchResultTask context;

	CacheCallback(SearchResultTask context, SearchTemplateList sink) {
		this.context = context;
		this.sink = sink;
	}

	public Void cacheItem(TemplateEntry entry) {

		// Lookup is by entry id alone, so a later entry with the same id reuses the cached object.
		XmlTemplateMerge merge = SearchCache.get(entry.getId());

		if (merge == null) {
			merge = new XmlTemplateMerge(entry.getName(), entry.getLabel(), entry.getDescription(), entry.getId());
			SearchCache.put(merge);
		}
		sink.add(merge);
		return null;
	}

	@Override
	public Object apply(Object in) {
		return cacheItem((TemplateEntry) in);
	}

}
