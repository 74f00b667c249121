/*
 * Parses the default link expiry according to the mode already loaded. In AFTER mode the value is
 * an amount and a unit short name separated by the first space. In AT mode it is a date-time. A
 * value that does not parse leaves the previous expiry in place, and with no mode set nothing is
 * read.
 */
package app.asset;

import arc.mf.dtype.TimeDuration;
import arc.mf.widgets.asset.importers.DownloadLinkExpiryMode;

import java.util.Date;

class DownloadLinkExpiryProperty extends ServerProperty {
	
	DownloadLinkExpiryProperty(String key) {
		super(key);
	}

	@Override
	void apply(Response env) {
		
		if (env == null) {
			return;
		}
		
		String s = env.value();

		if (ImportSettings.downloadLinkExpiryMode == DownloadLinkExpiryMode.AFTER) {
			
			// For example, "7 d" splits at index 1 into amount 7 and unit name "d". The expiry is
			// set only if unitForShortName recognises the name.
			int index = s.indexOf(' ');
			
			if (index == -1) {
				return;
			}
			
			try {
				int amount = Integer.parseInt(s.substring(0, index));
				TimeDuration.Unit unit = TimeDuration.Unit.unitForShortName(s.substring(index+1));
				
				if (unit != null) {
					ImportSettings.downloadLinkExpiry = new LinkExpiry(new TimeDuration(amount, unit));
				}
			} catch (NumberFormatException e) {
				return;
			}
			
		} else if (ImportSettings.downloadLinkExpiryMode == DownloadLinkExpiryMode.AT) {
			
			try {
				Date date = DateUtils.parseDateTime(s);
				ImportSettings.downloadLinkExpiry = new LinkExpiry(date);
			} catch (Throwable e) {
			}
		}
	}
}
