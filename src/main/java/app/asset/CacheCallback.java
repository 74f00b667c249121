package app.asset;

class CacheCallback implements Mapper {
	final SearchTemplateList sink;

	final SearchResultTask context;

	CacheCallback(SearchResultTask srt, SearchTemplateList stl) {
		context = srt;
		sink = stl;
	}

	public Void cacheItem(TemplateEntry idx) {

		// Entries that share a key reuse one cached merge; on a miss the merge is built and stored
		// so later lookups find it.
		XmlTemplateMerge tm = SearchCache.get(idx.getKey());

		if (tm == null) {
			tm = new XmlTemplateMerge(idx.getName(), idx.getVersion(), idx.getXml(), idx.getKey());
			SearchCache.put(tm);
		}
		sink.add(tm);
		return null;
	}

	@Override
	public Object apply(Object in) {
		return cacheItem((TemplateEntry) in);
	}

}
