/*
 * Sets the link expiry mode from the server value, upper-cased to match the enum constant names.
 * Only after that does it load the expiry-time property, because parsing the time depends on the
 * mode. An unknown name or any other failure leaves the mode unchanged and skips loading the time.
 */
package app.asset;

import arc.mf.widgets.asset.importers.DownloadLinkExpiryMode;

class DownloadLinkExpiryModeProperty extends ServerProperty {

	final ServerProperty expiryTimeProperty;
	
	DownloadLinkExpiryModeProperty(String key, ServerProperty expiryTimeProperty) {
		super(key);
		this.expiryTimeProperty = expiryTimeProperty;
	}

	@Override
	void apply(Response env) {
		
		if (env != null) {
			
			String s = env.value();

			try {
				ImportSettings.downloadLinkExpiryMode = DownloadLinkExpiryMode.valueOf(s.toUpperCase());
				expiryTimeProperty.load();
			} catch (IllegalArgumentException e) {
			} catch (Throwable e) {
			}
		}
	}
}
