/*
 * The dashboard is checked under Robolectric to hold exactly one button per screen, in SCREENS
 * order. Each button must carry its activity's manifest label and start that activity when
 * clicked.
 */
package com.mivorio.dev453956.app431178;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * WebsiteTest shares this list, and its order must match the order of the buttons in the
     * dashboard layout.
     */
    static final List<Class<? extends Activity>> SCREENS = List.of(
        Website257853.class, Website257854.class, Website257855.class, Website257856.class,
        Website257862.class, Website257863.class, Website257865.class, Website257868.class);

    @Test
    public void showsALabelledButtonForEachScreenThatOpensIt() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The content frame's first child is taken as the button container, so the layout root
        // must hold the buttons directly, with nothing else among them.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(SCREENS.size(), buttons.getChildCount());
        PackageManager packageManager = dashboard.getPackageManager();
        for (int i = 0; i < SCREENS.size(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            ComponentName screen = new ComponentName(dashboard, SCREENS.get(i));
            assertEquals(packageManager.getActivityInfo(screen, 0).loadLabel(packageManager), button.getText());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the activity its own click started.
            assertEquals(screen, shadowOf(dashboard).getNextStartedActivity().getComponent());
        }
    }
}
