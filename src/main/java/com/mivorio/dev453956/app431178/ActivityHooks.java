/*
 * These are lifecycle hooks that a screen forwards its callbacks to, plus a layout hook. Every
 * body is empty, so the order and number of calls have no effect.
 */
package com.mivorio.dev453956.app431178;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not rebuilt: every hook does nothing, and with
 * AdPosition.NONE, the only position a screen asks for, no ad is placed.
 */
public final class ActivityHooks
{
    public static void setupAds(Activity activity, LinearLayout layout, AdPosition position)
    {
    }

    public static void onBackPressed(Activity activity)
    {
    }

    public static void onDestroy(Activity activity)
    {
    }

    public static void onPause(Activity activity)
    {
    }

    public static void onResume(Activity activity)
    {
    }

    public static void onStart(Activity activity)
    {
    }

    public static void onStop(Activity activity)
    {
    }
}
