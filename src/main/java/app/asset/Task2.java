package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

/**
 * The server side of an export: a named task that counts the bytes, and the fetch of each asset.
 */
public interface Task2 {

	void begin() throws ServerClient.ExNotConnected, IOException;

	void end() throws ServerClient.ExNotConnected, IOException;

	void progress(long deltaBytes, long deltaUnits) throws ServerClient.ExNotConnected, IOException;

	boolean getAsset(AssetSession session, AssetRef ref, FetchOptions options, ContentWriter writer)
			throws ServerClient.ExNotConnected, IOException;

	boolean hasTransformProvider(String profile) throws ServerClient.ExNotConnected, IOException;
}
