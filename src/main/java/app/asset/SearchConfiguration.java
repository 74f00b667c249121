/*
 * Builds the search conditions of a response, plus an optional text-search configuration. A null
 * response leaves both fields null.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

import java.util.List;

public class SearchConfiguration {

    private List searches;
    private TextSearchConfiguration textSearch;

    public SearchConfiguration(Response r) {

        if (r == null) {
            return;
        }

        // XElementConditionFactory maps each searches/search element to an
        // XElementSearchCondition.
        this.searches = r.getList("searches/search", new XElementConditionFactory(this));
        Response textTree = r.getChild("searches/text-search");
		if (textTree != null) {
			this.textSearch = new TextSearchConfiguration(textTree);
		}
    }

    public List getSearches() {
        return this.searches;
    }
}
