package app.asset;

/**
 * What an export fetches: content, metadata, and the metadata transform profile.
 */
public class ContentFilter {

	private final boolean content;
	private final boolean metadata;
	private final String profile;

	public ContentFilter(boolean content, boolean metadata, String profile) {
		this.content = content;
		this.metadata = metadata;
		this.profile = profile;
	}

	public String getProfile() {
		return profile;
	}
}
