package app.asset;

import java.io.IOException;

/**
 * Takes the reply of an asset fetch and its content.
 */
public abstract class AssetCallbackBase {

	protected abstract void onResponse(Response response, Stream stream) throws IOException;
}
