package com.it.quicklawyer;

import com.it.quicklawyer.ask.AskActivity;
import com.sydefen.framework.view.AutoScrollView;

import org.junit.Test;

/**
 * The README's start command: the manifest's launcher under Robolectric against the server
 * stand-in, printing what the first screen shows once the home tab has loaded. Not part of the
 * test run (its name is not a test name); run it with -Dtest=StartApp.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + server.getBaseUrl());
        MainActivity main = (MainActivity) MainActivityTest.startLauncher();
        AskActivity home = (AskActivity) main.getLocalActivityManager().getActivity("AskActivity");
        AutoScrollView banner = home.findViewById(R.id.activity_ask_banner_asv);
        waitFor(() -> banner.getAdapter() != null);
        for (String text : visibleTexts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
