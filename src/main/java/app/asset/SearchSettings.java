package app.asset;

/**
 * Search settings whose outcome is a setting value.
 */
public class SearchSettings {

	private final SettingValue outcome;

	public SearchSettings(SettingValue outcome) {
		this.outcome = outcome;
	}

	public SettingValue getOutcome() {
		return outcome;
	}
}
