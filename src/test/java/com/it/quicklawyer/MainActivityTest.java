/*
 * Starts the app the way a new process would, running the Application's initApp and then whichever
 * activity the manifest declares as launcher. It then checks that start-up printed no exception
 * and that each bottom tab puts its own screen in the main container. startLauncher is public and
 * static so other tests can launch the app by the same path.
 */
package com.it.quicklawyer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestSupport {

    /** The manifest's launcher, started as the system starts it. */
    public static Activity startLauncher() throws Exception {
        // Resolving ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, finds the
        // launcher from the manifest instead of a fixed class. If nothing matches, resolveActivity
        // returns null and the next line throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The explicit component makes the intent match what the system delivers, and
        // Class.forName turns the resolved name into the class Robolectric needs.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() takes the activity through its lifecycle to resumed and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        // System.err is captured during start-up because an exception the app catches and prints
        // would not fail the test. The finally restores the stream even if start-up throws.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        Activity main;
        try {
            // The app's start as a new process runs it: the Application's own set-up, then the launcher.
            ((QuickApplication) RuntimeEnvironment.getApplication()).initApp();
            main = startLauncher();
        } finally {
            System.setErr(err);
        }
        // The captured text is the failure message, so a failure shows what was printed.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
        FrameLayout container = main.findViewById(R.id.main_container);
        assertTrue(visibleTexts(container).contains("首页"));
        // Tabs and expected titles pair by index. Home comes last, so the loop also checks
        // returning to it. Exactly one child after each click means a tab's screen replaces the
        // previous one instead of stacking on it.
        int[] tabs = {R.id.main_tab_subject, R.id.main_tab_msg, R.id.main_tab_personal, R.id.main_tab_ask};
        String[] titles = {"专题", "消息", "我的", "首页"};
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            tab.performClick();
            assertTrue(tab.isSelected());
            assertEquals(1, container.getChildCount());
            assertTrue(titles[i], visibleTexts(container).contains(titles[i]));
        }
    }
}
