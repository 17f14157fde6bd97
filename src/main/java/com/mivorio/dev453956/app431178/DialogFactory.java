/*
 * Each call returns a new, unshown dialog, and its OK button has a null listener, so a tap only
 * dismisses it.
 */
package com.mivorio.dev453956.app431178;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0, which a screen's web client opens when a page fails to load.
 */
public final class DialogFactory
{
    public static Dialog createDialog(Activity activity)
    {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.load_error)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
