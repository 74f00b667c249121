/*
 * Task that completes at once with a token text-search configuration when no settings were found,
 * and otherwise waits on the settings outcome through SearchResultHandler.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

public class SearchInitTask extends AbstractTask {

	@Override
	protected void doRun() {

		SearchSettings settings = ((SearchSettings) getContext().getResult());

		if (settings == null) {
			complete(new TextSearchConfiguration(arc.mf.model.asset.search.TextSearchConfiguration.Type.TOKEN));
		}
		else {
			settings.getOutcome().subscribe(new SearchResultHandler(this));
		}
	}

}
