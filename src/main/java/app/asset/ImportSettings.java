/*
 * Holds process-wide import and download-link defaults as static fields, which loadProperties
 * fills from server application properties. Each ServerProperty subclass writes one field when its
 * response is applied. Until then the getters return the initial values below, and a property the
 * server lacks keeps its initial value.
 */
package app.asset;

import arc.mf.widgets.asset.importers.DownloadLinkExpiryMode;

import java.util.Date;

public class ImportSettings {

	/**
	 * Stays -1 until the server value loads. AssetImportForm passes it as the import concurrency.
	 */
	static int concurrentImportRequests = -1;
	static int concurrentExportRequests = 1;
	
	/**
	 * Stays null until loaded. While it is null, DownloadLinkExpiryProperty sets no expiry.
	 */
	static DownloadLinkExpiryMode downloadLinkExpiryMode;
	static LinkExpiry downloadLinkExpiry;
	static boolean generatePassword = false;
	static Date downloadShareExpiry;
	static boolean downloadSharePasswordRequired = false;
	static boolean downloadSharePasswordPregenerate = false;
	
	static boolean collectionsCreate = true;

	
	public static int getConcurrentImportRequests() {
		return concurrentImportRequests;
	}

	public static int getConcurrentExportRequests() {
		return concurrentExportRequests;
	}

	public static DownloadLinkExpiryMode getDownloadLinkExpiryMode() {
		return downloadLinkExpiryMode;
	}

	public static LinkExpiry getDownloadLinkExpiry() {
		return downloadLinkExpiry;
	}

	public static boolean isGeneratePassword() {
		return generatePassword;
	}

	public static Date getDownloadShareExpiry() {
		return downloadShareExpiry;
	}
	
	public static boolean isDownloadSharePasswordRequired() {
		return downloadSharePasswordRequired;
	}
	
	public static boolean isDownloadSharePasswordPregenerate() {
		return downloadSharePasswordPregenerate;
	}
	
	public static boolean isCollectionsCreate() {
		return collectionsCreate;
	}

	/**
	 * Each property is requested independently, so no order among them is assumed. The one
	 * exception is the expiry time, which is requested only after the mode property has set the
	 * mode.
	 */
	public static void loadProperties() {
		
		new ConcurrentImportProperty("concurrent.import.requests").load();
		new ConcurrentExportProperty("concurrent.export.requests").load();
		
		/*
		 * The expiry time is loaded by the mode property once the mode is known.
		 */
		ServerProperty sp = new DownloadLinkExpiryProperty("download-link.expiry.default-time");
		new DownloadLinkExpiryModeProperty("download-link.expiry.default", sp).load();
		
		new GeneratePasswordProperty("download-link.generate-password.default").load();
		new DownloadShareExpiryProperty("download-share.expiry.default-time").load();
		new DownloadSharePasswordRequireProperty("download-share.password.require").load();
		new DownloadSharePasswordPregenerateProperty("download-share.password.pregenerate").load();
		new CollectionsCreateProperty("collections.create").load();
	}
}
