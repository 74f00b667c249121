/*
 * Turns content elements from server replies into AssetContent values and maps store type names to
 * integer codes. When content has no recognised store type, it looks up the MIME type of the
 * archive-store asset. That lookup uses an optional caller-supplied cache and falls back to an
 * asset.query request.
 */
package app.asset;

import java.util.TreeMap;

/**
 * Content utilities.
 */
public class AssetContents
{

	/**
	 * Returns null when contentElement is null. A missing size gives 0, and a missing type gives
	 * "content/unknown".
	 */
	public static AssetContent toContent(ServerConnection connection, TreeMap assetTypeCache, Response contentElement)
	{
		AssetContent content = null;

		if (contentElement != null)
		{
			long length = 0L;
			MimeType type = null;
			TypeDescriptor reference = null;

			type = new MimeType(contentElement.getString("type", "content/unknown"), contentElement.value("type/@ext"));

			length = contentElement.getLong("size", 0L);

			int location = storeTypeCode(contentElement.getString("store/@type", null));

			// Code 7 comes from an empty or unrecognised store type. If the archive-store asset
			// resolves to a type, the code becomes 3 and the descriptor is attached; otherwise the
			// code stays 7 with a null reference.
			if (location == 7)
			{
				String assetId = contentElement.getString("archive-store/asset", null);

				reference = resolveStore(connection, assetTypeCache, assetId);
				if (reference != null) {
					location = 3;
				}

			}

			content = new AssetContent(type, length, location, reference);
		}

		return content;
	}

	/**
	 * Returns null for an empty id and also when the server gives no reply. The cache is keyed by
	 * asset id, so a hit skips the request. After a query, the type is stored under the id,
	 * defaulting to "content/unknown", so a second lookup for the same asset makes no request.
	 */
	public static TypeDescriptor resolveStore(ServerConnection connection, TreeMap assetTypeCache, String assetId)
	{
		if (!Strings.isNotEmpty(assetId)) {
			return null;
		}

		String type = assetTypeCache == null ? null : (String)assetTypeCache.get(assetId);

		if (!Strings.isEmpty(type)) {
			return new ContentType(type);
		}
		ServerRequest request = new ServerRequest();
		request.add("where", "id=" + assetId);
		request.add("action", "get-value");

		request.add("xpath", new String[] { "ename", "type" }, "type");
		request.add("xpath", new String[] { "ename", "ext" }, "content/type");

		Response response = connection.execute(null, "asset.query", request
				.toXml());
		if (response != null)
		{
			String typeName = response.getString("asset/type", "content/unknown");
			if (assetTypeCache != null) {
				assetTypeCache.put(assetId, typeName);
			}
			return new ContentType(typeName);
		}
		return null;
	}

	/**
	 * Returns codes 1, 2, 4, 5 and 6 for the five named store types, and 7 for null, empty or any
	 * other name. Code 3 is never produced here; only toContent assigns it.
	 */
	public static int storeTypeCode(String storeType)
	{
		if (Strings.isEmpty(storeType)) {
			return 7;
		}
		if (Strings.equal(storeType, "database")) {
			return 1;
		}
		if (Strings.equal(storeType, "file-system")) {
			return 2;
		}
		if (Strings.equal(storeType, "dmf-file-system")) {
			return 4;
		}
		if (Strings.equal(storeType, "amazon-s3")) {
			return 5;
		}
		if (Strings.equal(storeType, "remote")) {
			return 6;
		}
		return 7;
	}
}
