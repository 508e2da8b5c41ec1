package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

public class UserAgent {

	public static String userAgent = null;

	public static String getUserAgent() {
		if (TextUtils.isEmpty(userAgent)) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					userAgent = WebSettings.getDefaultUserAgent(AppContext
							.getContext());
				} catch (Throwable ignored) {
				}
			}
			if (TextUtils.isEmpty(userAgent)) {
				try {
					userAgent = System.getProperty("http.agent");
				} catch (Throwable e) {
					userAgent = "unknow";
				}
			}
			userAgent += " " + SdkInfo.getSdkTag() + " dpsdk/2.8.1.0";
			try {
				StringBuilder sb = new StringBuilder();
				for (int i = 0, len = userAgent.length(); i < len; i++) {
					char c = userAgent.charAt(i);
					if (c > 0x1F && c < 0x7f) {
						sb.append(c);
					} else {
						sb.append(String.format("\\u%04x", (int) c));
					}
				}
				userAgent = sb.toString();
			} catch (Throwable ignored) {
			}
		}
		// Falls back to the bare SDK tag if no value was cached.
		return userAgent == null ? SdkInfo.getSdkTag() : userAgent;
	}

}
