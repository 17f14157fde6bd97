/*
 * Shows one section of web content in a WebView inside an action-bar activity. onCreate styles the
 * action bar, configures the WebView, attaches ChromeClient257868, ViewClient257868 and
 * DownloadListener257868, and then chooses between an asset page named by the NAVIGATION_PAGE
 * extra, the WebView state saved by onSaveInstanceState, and the URL in a string resource, trying
 * them in that order. Every lifecycle stage is handed to ActivityHooks, and the WebView and cookie
 * syncing are paused and resumed with the activity. Back uses the WebView history before leaving,
 * and the refresh item reloads the page or shows a progress view.
 */
package com.mivorio.dev453956.app431178;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website257868 extends SherlockActivity
{
    WebView webView;
    /**
     * A single static loader for all instances, used only for the "button_grid" home icon.
     */
    private static IconLoader iconLoader = new IconLoader();
    /**
     * -1 stands for no style yet; onCreate asks ActionBarHelper for one and onStart reapplies it.
     */
    int actionBarStyle = -1;
    private int pendingStyle = -1;
    boolean allowFileAccess = false;
    /**
     * If true, show a progress indicator on the refresh menu item when the options menu is created
     */
    boolean showProgressOnCreate = false;
    /**
     * If true, geo location support will be enabled in the webview
     */
    boolean geolocationEnabled = false;
    /**
     * If true, zoom controls will be enabled on the webview
     */
    private boolean zoomEnabled = true;
    /**
     * The WebView's refresh item
     */
    private MenuItem refreshItem;

    /**
     * Invokes a public no-argument WebView method found by name at run time; if it is absent or
     * throws, the exception is discarded and nothing happens. No effect while webView is null.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null)
        {
            try
            {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            }
            catch (NoSuchMethodException ignore)
            {
                // The method wasn't available on this version of android, so we silently ignore
            }
            catch (IllegalAccessException ignore)
            {
                // Silently ignored
            }
            catch (InvocationTargetException ignore)
            {
                // Silently ignored
            }
        }
    }

    /**
     * Needs refreshItem, which exists only after onCreateOptionsMenu; earlier calls are ignored,
     * and showProgressOnCreate lets the menu show the progress view as it is created.
     */
    protected final void showRefreshProgress()
    {
        if (refreshItem != null)
        {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress()
    {
        if (refreshItem != null)
        {
            // With no action view, the item is shown as an ordinary menu item.
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The hook runs before the default handling, which finishes the activity.
        ActivityHooks.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website257868);

        // Any value other than -1 is kept rather than looked up.
        if (actionBarStyle == -1)
            actionBarStyle = ActionBarHelper.getActionBarStyle(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            ActionBarHelper.setupHome(actionBar, false, iconLoader.loadIcon(this, "button_grid"));
            ActionBarHelper.applyStyle(this, actionBar, actionBarStyle);
        }

        // CookieSyncManager.getInstance() in onPause and onResume throws IllegalStateException
        // unless this has run first.
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient257868(this));
        if(geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new ViewClient257868(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // With package "a.b" this resolves to "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // ECLAIR_MR1 is API 7, so plugins are enabled only from API 8.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // A single flag sets all four zoom and viewport options together.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener257868(this));

        // Becomes null when the extra is missing; the check below counts null and "" alike as no
        // page.
        String page = "";

        Intent intent = getIntent();
        if (intent != null)
            page = intent.getStringExtra("com.mivorio.dev453956.app431178.NAVIGATION_PAGE");

        if (page != null && !page.equals(""))
        {
            String url = "file:///android_asset/Website257868" + page;
            webView.loadUrl(url);
        }
        else
        {
            if (savedInstanceState != null)
            {
                // Only reached without a requested page; restores the history kept by
                // onSaveInstanceState.
                webView.restoreState(savedInstanceState);
            }
            else
            {
                webView.loadUrl(getString(R.string.Website257868_webview_content));
            }
        }
        ActivityHooks.setupAds(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
        SessionTracker.track(this);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog result = null;
        // Id 0 is created by DialogFactory; other ids go to the platform, which returns null for
        // ones it does not know.
        switch (id)
        {
        case 0:
            result = DialogFactory.createDialog(this);
            break;
        default:
            result = super.onCreateDialog(id);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // Searched after both menus are inflated; null when R.id.refresh is in neither.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnCreate)
            showRefreshProgress();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityHooks.onDestroy(this);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        // If the WebView can go back, it does so and the key is consumed without super, keeping
        // the activity open; with no history left, super takes the key and the normal back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&  webView.canGoBack() )
        {
            webView.goBack();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handled unless proven otherwise; refresh stays true even with a null webView.
        boolean result = true;
        switch (item.getItemId())
        {
        case R.id.refresh:
            if (webView != null)
                webView.reload();
            break;
        default:
            // ActionBarHelper gets the item first, then super; false only when both decline it.
            if (!ActionBarHelper.handleOptionsItem(this, item))
            {
                if (!super.onOptionsItemSelected(item))
                {
                    result = false;
                }
            }
            break;
        }
        return result;
    }

    @Override
    protected void onPause()
    {
        ActivityHooks.onPause(this);
        super.onPause();

        // Reflection lets this run on releases without a public WebView.onPause, where it does
        // nothing.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {

        super.onPrepareDialog(id, dialog);
    }


    @Override
    protected void onResume() {

        super.onResume();
                
        // The hook comes last here, the opposite of onPause, where it comes first.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityHooks.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list into the Bundle that a later onCreate passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityHooks.onStart(this);
        // Reapplies the stored style every time the activity starts.
        ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);

    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityHooks.onStop(this);
    }

}
