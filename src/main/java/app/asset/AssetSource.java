package app.asset;

import arc.file.matching.ConstructMetadata;

/**
 * Where the assets that a writer creates come from, and how their content is sent.
 */
public interface AssetSource {

	/**
	 * Whether content is sent as a file URL for the server to read.
	 */
	boolean isByReference();

	/**
	 * Whether the content type and attributes go with the request.
	 */
	boolean hasContentAttributes();

	boolean isConstructed();

	ConstructMetadata getConstructMetadata();
}
