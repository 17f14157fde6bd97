/*
 * Each call adds one to a per-activity-class counter kept in the private "sessions" preferences
 * file.
 */
package com.mivorio.dev453956.app431178;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the analytics service, which is not rebuilt: it counts each screen's sessions in
 * SharedPreferences under the screen's class name.
 */
public final class SessionTracker
{
    public static void track(Activity activity)
    {
        SharedPreferences sessions = activity.getSharedPreferences("sessions", Context.MODE_PRIVATE);
        String screen = activity.getClass().getName();
        // An absent key reads as 0, so the first call stores 1 and the third stores 3. commit
        // writes before returning.
        sessions.edit().putInt(screen, sessions.getInt(screen, 0) + 1).commit();
    }
}
