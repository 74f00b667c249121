package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

public class SearchInitTask extends AbstractTask {

	@Override
	protected void doRun() {

		SearchSettings xml = ((SearchSettings) getContext().getResult());

		// Without settings this completes at once with token search; otherwise completion waits
		// for the outcome to arrive.
		if (xml == null) {
			complete(new TextSearchConfiguration(arc.mf.model.asset.search.TextSearchConfiguration.Type.TOKEN));
		}
		else {
			xml.getOutcome().subscribe(new SearchResultHandler(this));
		}
	}

}
