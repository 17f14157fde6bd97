/*
 * Each button in the dashboard layout carries an activity class name as its tag, and openScreen,
 * run on a click, starts that class by name.
 */
package com.mivorio.dev453956.app431178;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The start screen: one button for each screen, the class to open in its tag.
 */
public class Dashboard extends SherlockActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
    }

    public void openScreen(View button)
    {
        // The tag must be a fully qualified class name held as a String; any other tag type fails
        // the cast.
        startActivity(new Intent().setClassName(this, (String) button.getTag()));
    }
}
