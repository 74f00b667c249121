package app.asset;

/**
 * The metadata transform profile of an export, and whether content streams with it.
 */
public class TransformPolicy {

	private final String profile;
	private final boolean streaming;

	public TransformPolicy(String profile, boolean streaming) {
		this.profile = profile;
		this.streaming = streaming;
	}

	public String profile() {
		return profile;
	}

	public boolean isStreaming() {
		return streaming;
	}

	/**
	 * Without streaming, the asset's description is written as it is.
	 */
	public boolean isDirect() {
		return !streaming;
	}
}
