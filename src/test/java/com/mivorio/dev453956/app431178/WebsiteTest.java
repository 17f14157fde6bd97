/*
 * A screen's WebView behaviour is exercised under Robolectric against one screen of each style,
 * Website257853 and Website257862. The bundled-page check alone covers every screen in
 * DashboardTest.SCREENS. Each test builds a fresh activity, finds the WebView by R.id.webView1 and
 * calls its clients directly through Robolectric shadows, so no network or real page load takes
 * place. The helpers build the bundled-asset URL, fake history entries, send key presses and look
 * for the refresh progress view.
 */
package com.mivorio.dev453956.app431178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    /** One screen of style A and one of style B. */
    static final List<Class<? extends Activity>> STYLES = List.of(Website257853.class, Website257862.class);
    /**
     * This is the intent extra key under which a screen reads a page path; it has to equal the key
     * the activities read.
     */
    static final String PAGE_EXTRA = "com.mivorio.dev453956.app431178.NAVIGATION_PAGE";

    static String contentUrl(Class<?> screen) {
        return "file:///android_asset/" + screen.getSimpleName() + "/index.html";
    }

    static WebView webView(Activity activity) {
        // The cast assumes every screen's layout gives its WebView the id R.id.webView1.
        return (WebView) activity.findViewById(R.id.webView1);
    }

    /** Walks the WebView to these pages as a user's links would. */
    static void visit(WebView webView, String... urls) {
        for (String url : urls) {
            // Each pushed entry becomes the current page, with the earlier entries reachable by
            // goBack, without a real load.
            shadowOf(webView).pushEntryToHistory(url);
        }
    }

    static boolean showsProgress(Activity activity) {
        // Progress counts as shown only when the view found under the refresh item's id is a
        // ProgressBar. A plain menu button under that id, or no view at all, gives false.
        return activity.getWindow().getDecorView().findViewById(R.id.refresh) instanceof ProgressBar;
    }

    @Test
    public void eachScreenOpensItsBundledContentPage() throws Exception {
        for (Class<? extends Activity> screen : DashboardTest.SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // getLastLoadedUrl records the loadUrl argument without fetching, so this checks the
            // URL chosen rather than the page content.
            assertEquals(contentUrl(screen), shadowOf(webView(activity)).getLastLoadedUrl());
            // Opening the asset proves the page is bundled; a missing file throws IOException and
            // fails the test.
            activity.getAssets().open(screen.getSimpleName() + "/index.html").close();
        }
    }

    @Test
    public void aPageExtraOpensThatPageAndAnEmptyOneTheContentPage() {
        for (Class<? extends Activity> screen : STYLES) {
            Intent page = new Intent().putExtra(PAGE_EXTRA, "/about.html");
            Activity activity = Robolectric.buildActivity(screen, page).setup().get();
            assertEquals("file:///android_asset/" + screen.getSimpleName() + "/about.html",
                    shadowOf(webView(activity)).getLastLoadedUrl());
            // An empty extra must be treated like a missing one and fall back to index.html.
            activity = Robolectric.buildActivity(screen, new Intent().putExtra(PAGE_EXTRA, "")).setup().get();
            assertEquals(contentUrl(screen), shadowOf(webView(activity)).getLastLoadedUrl());
        }
    }

    @Test
    public void aRecreatedScreenRestoresItsWebViewAndLoadsNothing() {
        for (Class<? extends Activity> screen : STYLES) {
            ActivityController<? extends Activity> first = Robolectric.buildActivity(screen).setup();
            // With the content page followed by example.com in the history, the restored view
            // should be on example.com with one page to go back to.
            visit(webView(first.get()), contentUrl(screen), "https://example.com/");
            Bundle state = new Bundle();
            // This bundle is the only link between the two activities, so the history checks below
            // pass only if the WebView state travels in it.
            first.saveInstanceState(state);
            // The window's views and action bar are saved beside the WebView.
            assertTrue(state.containsKey("android:viewHierarchyState"));
            // setup(state) passes the bundle through create and the restore step, as a real
            // recreation would.
            WebView restored = webView(Robolectric.buildActivity(screen).setup(state).get());
            // The restored page, and no load of the content page after it.
            assertEquals("https://example.com/", shadowOf(restored).getLastLoadedUrl());
            // canGoBack shows that the earlier content page came back as history too, and not just
            // the current URL.
            assertTrue(restored.canGoBack());
        }
    }

    @Test
    public void refreshReloadsAndShowsProgressWhileAPageLoads() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            WebView webView = webView(activity);
            // clickMenuItem goes through the activity's options handling, so the screen's own
            // refresh code runs.
            shadowOf(activity).clickMenuItem(R.id.refresh);
            // A single menu click must give exactly one reload.
            assertEquals(1, shadowOf(webView).getReloadInvocations());
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // These calls are made directly, as the WebView would make them at the start and end
            // of a load.
            client.onPageStarted(webView, contentUrl(screen), null);
            assertTrue(showsProgress(activity));
            client.onPageFinished(webView, contentUrl(screen));
            assertFalse(showsProgress(activity));

            // Only create has run here, so this half covers a load that starts before the rest of
            // the lifecycle.
            ActivityController<? extends Activity> early = Robolectric.buildActivity(screen).create();
            webView = webView(early.get());
            shadowOf(webView).getWebViewClient().onPageStarted(webView, contentUrl(screen), null);
            // At this point in the lifecycle no ProgressBar can be found yet.
            assertFalse(showsProgress(early.get()));
            // After the remaining lifecycle steps the progress must appear, so the
            // started-but-unfinished load has to be remembered until then.
            early.start().postCreate(null).resume().visible();
            assertTrue(showsProgress(early.get()));
        }
    }

    static void pressBack(Activity activity) {
        // A down and an up event are sent together, as a real key press delivers both.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backWalksTheHistoryThenFinishes() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            WebView webView = webView(activity);
            visit(webView, contentUrl(screen), "https://example.com/");
            // The first press steps back through the WebView history rather than leaving the
            // screen.
            pressBack(activity);
            assertEquals(contentUrl(screen), webView.getUrl());
            assertFalse(activity.isFinishing());
            // With no history left, the press falls through to finishing the activity.
            pressBack(activity);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void theHomeIconOpensTheDashboard() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // android.R.id.home is the item id the action bar gives to a click on the home icon.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
            // A bit test is used because other flags may be set alongside CLEAR_TOP.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void webLinksStayAndOtherSchemesGoToTheSystem() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            WebView webView = webView(activity);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
            assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.com/"));
            // contentUrl is a file: URL, the third scheme that stays inside the WebView.
            assertFalse(client.shouldOverrideUrlLoading(webView, contentUrl(screen)));
            // None of the three URLs above may have started an activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // A return of true means the WebView does not load the URL, and the link goes out as a
            // VIEW intent with the same URI.
            assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.com"));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse("mailto:someone@example.com"), started.getData());
        }
    }

    @Test
    public void aDownloadGoesToTheSystem() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Only the URL should matter; the agent, disposition, MIME type and length passed here
            // are arbitrary.
            shadowOf(webView(activity)).getDownloadListener()
                    .onDownloadStart("https://example.com/file.zip", "agent", "", "application/zip", 10);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse("https://example.com/file.zip"), started.getData());
        }
    }

    @Test
    public void aLoadErrorOpensTheErrorDialog() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            WebView webView = webView(activity);
            // The error code and description do not change the outcome, because the client opens
            // dialog 0 for any error.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", contentUrl(screen));
            // getLatestAlertDialog returns the alert created most recently, which here is the one
            // that showDialog(0) produced.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The message comes back as a CharSequence, so it is compared as a string.
            assertEquals(activity.getString(R.string.load_error), shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void aGeolocationPromptGetsTheScreensSetting() {
        Website257853 styleA = Robolectric.buildActivity(Website257853.class).setup().get();
        Website257862 styleB = Robolectric.buildActivity(Website257862.class).setup().get();
        // The field is read at prompt time, so setting it after setup still changes the answer
        // style B gives.
        styleB.geolocationEnabled = true;
        // The lists hold origin, allow and retain in that order; a freshly set up style-A screen
        // answers with false.
        assertEquals(List.of("a", false, false), prompt(styleA));
        assertEquals(List.of("a", true, false), prompt(styleB));
    }

    static List<Object> prompt(Activity activity) {
        // The three callback arguments are collected in order, and the list stays empty if the
        // client never calls back.
        List<Object> answer = new ArrayList<>();
        shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("a",
                (origin, allow, retain) -> answer.addAll(List.of(origin, allow, retain)));
        return answer;
    }

    /**
     * Native graphics mode makes draw render real pixels into the bitmap, which the colour checks
     * need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theActionBarHasItsColourAndTheHomeIcon() {
        for (Class<? extends Activity> screen : STYLES) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View decor = activity.getWindow().getDecorView();
            Bitmap window = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(window));
            View home = decor.findViewById(android.R.id.home);
            int[] icon = new int[2];
            // getLocationInWindow fills the array with the home view's x and y in window
            // coordinates.
            home.getLocationInWindow(icon);
            int colour = activity.getResources().getColor(R.color.actionbar_background);
            // The pixel one row below the top of the home view, in the window's middle column,
            // must lie on the bar background.
            assertEquals(colour, window.getPixel(decor.getWidth() / 2, icon[1] + 1));
            // The centre pixel of the home view must equal this exact opaque colour, which ties
            // the check to the icon drawable.
            assertEquals(0xFFEEEEEE, window.getPixel(icon[0] + home.getWidth() / 2, icon[1] + home.getHeight() / 2));
        }
    }
}
