/*
 * Website257863's WebView geolocation prompts are answered from the activity's field, which is
 * read anew at each prompt.
 */
package com.mivorio.dev453956.app431178;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's geolocation prompt with the screen's geolocationEnabled.
 */
public class ChromeClient257863 extends WebChromeClient
{
    private final Website257863 activity;

    public ChromeClient257863(Website257863 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // Retain is false, so the WebView keeps no grant and asks again on the next request.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
