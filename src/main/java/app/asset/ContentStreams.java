package app.asset;

/**
 * Makes the streams that receive a call's output content.
 */
public class ContentStreams {

	public static ContentStream create() {
		return new ContentStream();
	}
}
