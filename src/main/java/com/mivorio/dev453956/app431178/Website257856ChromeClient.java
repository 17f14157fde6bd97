/*
 * Website257856's WebView geolocation prompts are answered from the activity's field, which is
 * read anew at each prompt.
 */
package com.mivorio.dev453956.app431178;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's geolocation prompt with the screen's geolocationEnabled.
 */
public class Website257856ChromeClient extends WebChromeClient {
	private final Website257856 activity;

	public Website257856ChromeClient(Website257856 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Retain is false, so the WebView keeps no grant and asks again next time.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
