package arc.mf.widgets.asset.importers;

/**
 * How a download link expires: a time after it is made, or at a date.
 */
public enum DownloadLinkExpiryMode {
	AFTER, AT
}
