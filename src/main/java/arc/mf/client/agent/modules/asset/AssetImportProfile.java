package arc.mf.client.agent.modules.asset;

import app.asset.Booleans;
import app.asset.Strings;
import app.asset.ServerRequest;
import app.asset.Response;
import app.asset.ImportProfile;
import arc.file.matching.parser.ExSyntaxError;
import app.asset.ServerConnection;
import app.asset.FileContentStream;
import app.asset.ServerRegistry;

import java.io.File;
import java.io.IOException;

/**
 * Retrieves import profiles from the server.
 * 
 */
public class AssetImportProfile {
	
	/**
	 * Retrieve the specified import profile from the server.
	 * 
	 * @param serverName
	 * @param profileName
	 * @return The ImportProfile.
	 * @throws AssetImportProfile.ExNotFound If the profile cannot be found.
	 * @throws ExSyntaxError If the retrieved profile could not be parsed.
	 * @throws IOException
	 */
	public static ImportProfile fetchProfile(final String serverName,final String profileName) throws ExSyntaxError,AssetImportProfile.ExNotFound,IOException {
		// The connection is closed in finally, also when the profile is not found.
		final ServerConnection s = ServerRegistry.connect();
		try {
			final long assetId = findProfileId(s,profileName);
			// -1 from the lookup means no asset of that name exists.
			if(assetId == -1) throw new AssetImportProfile.ExNotFound(profileName);
			final ImportProfile r = downloadProfile(s,assetId);
			// A null profile means asset.get returned no asset element.
			if(r == null) throw new AssetImportProfile.ExNotFound(profileName);
			return r;
		} finally {
			s.close();
		}
	}

	/**
	 * Retrieve the id of the asset profile with the given name.
	 * 
	 * @param s Connection to use.
	 * @param profileName
	 * @return The id of the profile asset, or -1.
	 */
	private static long findProfileId(ServerConnection s,String profileName) throws IOException {
		final ServerRequest r = ServerRegistry.newRequest();
		// Profiles are matched by their type and by the escaped name.
		r.set("where","type='application/arc-fcp' and name='" + Strings.escape(profileName) + '\'');
		final Response rs = s.execute("asset.query", r.build());
		return rs.getLong("id",-1);
	}
	
	/**
	 * No import profile of the name is held on the server.
	 */
	public static class ExNotFound extends Exception {
		public ExNotFound(String profileName) {
			super("Import profile not found: " + profileName);
		}
	}

	private static ImportProfile downloadProfile(ServerConnection s,long id) throws IOException,ExSyntaxError {
		final ServerRequest r = ServerRegistry.newRequest();
		r.set("id",id);
		// The temporary file is deleted in finally, after parsing has read it.
		File tempFile = File.createTempFile("arc.", ".fcp");
		try {
			Response dr = s.execute("asset.get", r.build(),null,new FileContentStream(tempFile));
			if(dr.getElement("asset") == null) return null;
			return ImportProfile.parse(tempFile);
		} finally {
			Booleans.delete(tempFile);
		}
	}
}
