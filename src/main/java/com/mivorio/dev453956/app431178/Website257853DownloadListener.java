/*
 * Website257853 never downloads in-app: every download URL becomes a VIEW intent started from the
 * activity.
 */
package com.mivorio.dev453956.app431178;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download's URL to the system.
 */
public class Website257853DownloadListener implements DownloadListener {
	private final Website257853 activity;

	public Website257853DownloadListener(Website257853 activity) {
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// The MIME type, size and headers are ignored; if no app handles the URL, startActivity
		// throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
