package arc.mf.model.asset.annotation;

import app.asset.Response;

/**
 * A note attached to an asset, of one type, read from the response that describes it (which
 * may be null).
 */
public abstract class Annotation {

	public enum Type {
		COMMENT, REQUEST_FOR_CHANGE, META
	}

	private final Type type;
	private final Response response;

	protected Annotation(Type type, Response response) {
		this.type = type;
		this.response = response;
	}
}
