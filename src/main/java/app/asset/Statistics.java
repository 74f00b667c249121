package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The content statistics of a set of assets, from asset.content.status.statistics: how many, how
 * many with content, their total size, a summary of their states, and each asset's content.
 */
public class Statistics {

	private long assetCount;
	private long totalCount;
	private long totalSize;
	private String contentSummary;
	private List items;

	public static Statistics fromResponse(Response response) {
		Statistics s = new Statistics();
		s.assetCount = response.getLong("statistics/asset-count", 0);
		s.totalCount = response.getLong("statistics/total-count", 0);
		s.totalSize = response.getLong("statistics/total-size", 0);
		s.contentSummary = response.value("statistics/content-summary");
		List assets = response.elements("statistics/asset");
		if (assets != null) {
			s.items = new ArrayList();
			for (Object a : assets) {
				s.items.add(new AssetStatistic((Response) a));
			}
		}
		return s;
	}

	public long getAssetCount() {
		return assetCount;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public String getContentSummary() {
		return contentSummary;
	}

	public List getItems() {
		return items;
	}
}
