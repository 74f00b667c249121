/*
 * Builds the asset.get request for one asset reference. The asset is addressed by numeric id when
 * it is positive, or else by "path=" plus its path. A transform profile from the session's policy
 * is added unless that profile is "arcitecta".
 */
package app.asset;

public class AssetGetRequests
{
	public static ServerRequest2 createGetRequest(ServerConnection connection, AssetSession session, ExportOptions options, AssetRef ref, FetchOptions fetchOptions)
	{
		try
		{
			ServerRequest request = new ServerRequest();
			// An id of zero or less falls back to the path. With neither set, the exception is
			// thrown.
			if (ref.getId() > 0L) {
				request.add("id", ref.getId());
			}
			else if (Strings.isNotEmpty(ref.getPath()))
			{
				request.add("id", "path=" + ref.getPath());
			}
			else {
				throw new Exception("ObjectRef must have id or path set");
			}
			TransformPolicy tp = session.transformPolicy();
			String profile = null;
			if (tp != null) {
				profile = tp.profile();
				if (!Strings.equal(profile, "arcitecta"))
				{
					request.push("transform");
					request.add("profile", profile);

					request.pop();
				}
			}


			// Any failure, including a reference with neither id nor path, escapes unchecked
			// through sneakyThrow, so callers get checked exceptions this method does not declare.
			return new ServerRequest2(connection, "asset.get", request.toXml(), 0); } catch (Throwable t) { throw sneakyThrow(t); }
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
