/*
 * Website257862's WebViewClient drives the activity's refresh indicator and routes navigation.
 * Both page callbacks write showProgressOnCreate before calling the show or hide method, so the
 * field always records whether a load is under way.
 */
package com.mivorio.dev453956.app431178;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh progress while a page loads, keeps web and file links in the WebView, hands
 * any other scheme to the system and opens dialog 0 when a page fails to load.
 */
public class ViewClient257862 extends WebViewClient
{
    private final Website257862 activity;

    public ViewClient257862(Website257862 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        activity.showProgressOnCreate = true;
        activity.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        activity.showProgressOnCreate = false;
        activity.hideRefreshProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The match is a case-sensitive prefix test. These three schemes return false and load in
        // the WebView, while a URL such as "mailto:x" becomes a VIEW intent and true stops the
        // WebView loading it.
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))
            return false;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Every error code leads to the same dialog 0.
        activity.showDialog(0);
    }
}
