/*
 * Shows one web page inside the app. onCreate styles the action bar and sets up a WebView with
 * JavaScript, storage, zoom and download handling, then chooses what to load from an intent extra,
 * saved state or a string resource. The lifecycle methods pause and resume the WebView and cookie
 * syncing, and pass each event to ActivityHooks. The back key and the refresh menu item both act
 * on the same webView field. CookieSyncManager.createInstance in onCreate must run before onPause
 * and onResume call getInstance.
 */
package com.mivorio.dev453956.app431178;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website257854 extends SherlockActivity {
    WebView webView;

    /**
     * Static, so every instance of this activity shares one loader.
     */
    private static IconLoader iconLoader = new IconLoader();
	/**
	 * -1 means the theme is not resolved yet; onCreate resolves it once and onStart reuses the
	 * value.
	 */
	int actionBarTheme = -1;
	private int pendingTheme = -1;
	boolean allowFileAccess=false;
	boolean showRefreshProgress=false;
	boolean geolocationEnabled=false;
	private boolean zoomControlsEnabled=true;
	
    /**
     * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress check it before
     * use.
     */
    private MenuItem refreshItem;
    /**
     * Looks up a no-argument WebView method by name at run time and calls it; if the method is
     * absent or throws, the exception is caught and the call does nothing.
     */
    private void invokeWebViewMethod(String name) {
    	if(webView!=null) {
		    try {
			Method m = WebView.class.getMethod(name);
				m.invoke(webView);
		    } catch (NoSuchMethodException e) {
		    } catch (IllegalAccessException e) {
		    } catch (InvocationTargetException e) {
		    }
    	}
    }

    /**
     * Replaces the refresh item with an indeterminate progress view; hideProgress brings the plain
     * item back by clearing the action view.
     */
    protected final void showProgress() {
    	if(refreshItem!=null) {
	    	refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    	}
    }
    
    protected final void hideProgress() {
    	if(refreshItem!=null) {
	    	refreshItem.setActionView(null);
    	}
    }
    
    @Override
	public void onBackPressed() {
    	ActivityHooks.onBackPressed(this);
    	super.onBackPressed();
	}

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website257854);
        
		// Action bar
    	if(actionBarTheme==-1) {
	    	// Runs only while the value is still -1, so a theme already set is kept.
	    	actionBarTheme=ActionBarHelper.getActionBarStyle(this);
    	}

		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		if(actionBar!=null) {
			Drawable icon=iconLoader.loadIcon(this,"button_grid");
			ActionBarHelper.setupHome(actionBar,false,icon);
			ActionBarHelper.applyStyle(this, actionBar, actionBarTheme);
		}
    
	    // Must come before the getInstance calls in onPause and onResume.
	    CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website257854ChromeClient(this));
        // Geolocation is turned on only when the flag is set; otherwise the WebView default stays.
        if(geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new Website257854WebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For a package named p.q this yields "/data/data/p.q/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // The check passes only from API level 8 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        // One flag drives all four zoom and viewport settings, so they change together.
        webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
        webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
    	webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        
        webView.setDownloadListener( new Website257854DownloadListener(this) );
        
        // Find the final url to navigate to based on the page parameter, if any
        String destUrl = "";
	    Intent intent  = getIntent();
        if(intent!=null) {
	        String page=intent.getStringExtra("com.mivorio.dev453956.app431178.NAVIGATION_PAGE");
	        if(page!=null && !page.equals("")) {
	        	destUrl = "file:///android_asset/Website257854"+page;
	        }
    	}
        
        if(destUrl!=null && !destUrl.equals("")) {
	    	webView.loadUrl(destUrl);
    	}
        else if(savedInstanceState!=null) {
        	// Saved history is restored only when no page extra was given, so an explicit page
        	// replaces it.
        	webView.restoreState(savedInstanceState);
        }
        else {
        	webView.loadUrl(getString(R.string.Website257854_webview_content));
        }

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityHooks.setupAds(this, contentLayout, AdPosition.NONE);

		SessionTracker.track(this);
    }

    @Override
	protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	switch(id) {
    		// Id 0 comes from DialogFactory; any other id goes to the platform, which returns null
    		// for ids it does not know.
    		case 0:
    			dialog=DialogFactory.createDialog(this);
    			break;
    		default:
    			dialog=super.onCreateDialog(id);
    			break;
    	}
		return dialog;
	}

	@Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
    	com.actionbarsherlock.view.MenuInflater  inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem=menu.findItem(R.id.refresh);
        
        // If a load is already flagged when the menu is built, the spinner appears at once.
        if(showRefreshProgress) {
        	showProgress();
        }
    	return super.onCreateOptionsMenu(menu);
    }
    
	@Override
	protected void onDestroy() {
	   	ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back steps within it, and returning true consumes the key;
        // with no history, default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


	@Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
    	switch (item.getItemId()) {
    		// Reloads the current page and reports the item as handled.
    		case R.id.refresh:
	            if(webView!=null) {
	                webView.reload();
	            }
            	break;
    		default:
    			// Support for menu items declared globally
    			if(!ActionBarHelper.handleOptionsItem(this,item)) {
	    			// Reached only when ActionBarHelper did not handle the item; false is returned
	    			// only if the superclass does not handle it either.
	    			if (!super.onOptionsItemSelected(item)) {
	    				return false;
	    			}
    			}
    			break;
    	}
    	
    	return true;
    }

	@Override
	protected void onPause() {
		// Hooks run before the superclass pause, then the WebView pauses and cookie syncing stops.
		ActivityHooks.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

    @Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes in the reverse order of onPause, so the hooks see everything already running.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityHooks.onResume(this);
	}

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the same bundle that onCreate can restore from.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reapplies the style on every start, using the theme resolved in onCreate.
		ActivityHooks.onStart(this);
		
		// Configure the action bar for the current theme
		ActionBarHelper.updateStyle(this.getSupportActionBar(),actionBarTheme);
	}

    @Override
	protected void onStop() {
		super.onStop();
	   	ActivityHooks.onStop(this);
	}
}
