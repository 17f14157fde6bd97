/*
 * Every screen's action bar goes through these static helpers. The colour from getActionBarStyle
 * goes to applyStyle, which hands it to updateStyle to become a ColorDrawable background. The
 * options handler claims only the home item and sends it back to the Dashboard.
 */
package com.mivorio.dev453956.app431178;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar set-up and the menu items that every screen shares.
 */
public final class ActionBarHelper
{
    /**
     * The action bar's style: its background colour.
     */
    public static int getActionBarStyle(Activity activity)
    {
        return activity.getResources().getColor(R.color.actionbar_background);
    }

    public static void applyStyle(Activity activity, ActionBar actionBar, int style)
    {
        updateStyle(actionBar, style);
    }

    public static void updateStyle(ActionBar actionBar, int style)
    {
        actionBar.setBackgroundDrawable(new ColorDrawable(style));
    }

    /**
     * Shows the icon as a clickable home icon, with the up affordance as given.
     */
    public static void setupHome(ActionBar actionBar, boolean showUp, Drawable icon)
    {
        actionBar.setIcon(icon);
        actionBar.setDisplayHomeAsUpEnabled(showUp);
        // This is enabled even when showUp is false, so the icon still delivers android.R.id.home
        // clicks to handleOptionsItem.
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * The home icon returns to the Dashboard; any other item is left to the caller.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item)
    {
        if (item.getItemId() != android.R.id.home)
            return false;
        Intent intent = new Intent(activity, Dashboard.class);
        // CLEAR_TOP finishes the screens above an existing Dashboard instead of stacking a second
        // one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        return true;
    }
}
