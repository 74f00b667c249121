/*
 * Describes a download: which assets or namespace to include, a target directory name, a manifest
 * and supplemental files. It is either built locally from ids or parsed from a server reply, then
 * sent through sendTo, with buildArgs writing its fields into service arguments. Two static
 * helpers start background jobs that upload a supplemental file's text, or a doi.txt record, for a
 * download that already exists on the server.
 */
package app.asset;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadRequest extends AccessLink {

	private String targetDirName;

	private List assets;

	private Manifest manifest;

	private List files;

	public DownloadRequest(List aids) {
		super("download");
		assets = aids;
	}

	public DownloadRequest(AssetIdentity aid) {
		super(aid, "download");
	}

	public DownloadRequest(NamespaceRef2 namespace) {
		super(namespace, "download");
	}

	public DownloadRequest(Response r) {
		super(r);

		// Assets and manifest are optional in the reply and stay null when their child element is
		// missing, while files always starts as an empty list.
		targetDirName = r.getString("target-dir-name");

		Response ar = r.getChild("assets");
		if (ar != null) {
			assets = CollectionIterator.map(ar.elements("asset"), new AssetRefMapper(this));
		}

		Response m = r.getChild("manifest");
		if (m != null) {
			manifest = new Manifest(m);
		}

		files = new ArrayList();

		if (r.getChild("supplemental-files") != null) {

			for (Response fe : (List<Response>) r.getChild("supplemental-files").elements("file")) {

				long crc32 = 0;
				for (Response ce : (List<Response>) fe.elements("csum")) {
					if (Strings.equal(ce.attribute("base"), "10")) {
						crc32 = ce.getLongValue();
					}
				}

				// The oid attribute is parsed as a long, so a non-numeric oid throws
				// NumberFormatException and the constructor fails.
				addFile(ShareableContent.create(this, Long.parseLong(fe.attribute("oid")), fe.getString("name"), getServerId(), fe.getLong("size")));
			}
		}
		// Runs only after every supplemental file has been added, so it sees the full list.
		ShareableContent.fetchContent(this);
	}

	public List<ShareableContent> getFiles() {
		return files;
	}

	public void addFile(ShareableContent s) {
		files.add(s);
	}

	public ShareableContent findDoiFile() {
		ShareableContent doiFile = null;

		// The loop does not stop at a match, so when several files have the token doi.txt the last
		// one is returned; with none the result is null.
		for (Iterator i = files.iterator(); i.hasNext();) {
			ShareableContent f = (ShareableContent) i.next();

			if (Strings.equal(f.getToken(), "doi.txt")) {

				doiFile = f;
			}
		}

		return doiFile;

	}

	public void sendTo(BooleanResponder responder) {
		// A new create service is built on each call, carrying this request, and the responder
		// receives its outcome.
		DownloadCreateService s = new DownloadCreateService(this);
		s.execute(responder);
	}

	public String getTargetDirName() {
		return targetDirName;
	}

	public void setTargetDirName(String targetDirName) {
		this.targetDirName = targetDirName;
	}

	public List<AssetIdentity> getAssets() {
		return assets;
	}

	public Manifest getManifest() {
		return manifest;
	}

	@Override
	public void buildArgs(ServiceArgsBuilder a) {
		super.buildArgs(a);

		// Runs after the AccessLink arguments; the target name and asset ids are added only when
		// non-empty.
		if (Strings.isNotEmpty(targetDirName)) {
			a.add("target-dir-name", targetDirName);
		}
		if (CollectionUtil.isNotEmpty(assets)) {

			// All ids go inside one assets element, one id entry per asset; two assets give an
			// assets element holding two ids.
			a.push("assets");

			for (Iterator i = assets.iterator(); i.hasNext();) {

				AssetIdentity aid = (AssetIdentity) i.next();
				a.add("id", aid.getId());
			}
			a.pop();
		}
	}

	/**
	 * Sends the content of a supplemental file as plain text for the given
	 * download.
	 */
	public static void uploadFileContent(DownloadRequest dr, ShareableContent c) throws IOException {

		// The content is always sent as text/plain; the download is chosen by its server id and
		// the file by its asset id.
		SyncJob sj = new SyncJob(ShareableServices.setSupplementalFileContent.getName());

		String mimetype = "text/plain";

		sj.execute(new MimeContent(mimetype, c.getContent()));

		ServerRequest r = ServerRegistry.newRequest();
		r.add("id", dr.getServerId());
		r.add("oid", c.getAssetId());

		sj.setOptions(r.build());
		sj.setCallback(new SilentCallback());

		// start comes last, once the content, options and callback are all set.
		sj.start();

	}

	/**
	 * Adds a supplemental file named "doi.txt" to the given download.
	 */
	public static void uploadDoiRecord(DownloadRequest dr, MimeContent content) {
		SyncJob sj = new SyncJob(ShareableServices.addSupplementalFile.getName());

		sj.execute(content);

		ServerRequest r = ServerRegistry.newRequest();
		r.add("id", dr.getServerId());
		// The name doi.txt matches the token that findDoiFile looks for.
		r.add("name", "doi.txt");

		sj.setOptions(r.build());
		sj.setCallback(new QuietCallback());

		sj.start();

	}
}
