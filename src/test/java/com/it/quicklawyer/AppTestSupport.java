package com.it.quicklawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host setup for the app's tests: Robolectric with the manifest's Application, a fresh server
 * stand-in on 127.0.0.1 for every test, and helpers that wait for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        allowEmbeddedActivities();
        server = ApiServer.start(0);
        ApiClient.setBaseUrl(server.getBaseUrl());
    }

    /**
     * Robolectric starts a new Application for each test in one JVM, and each installs CrashHandler
     * as the JVM's default handler. A device process starts without it, so the next test's app does too.
     */
    @After
    public void stopServer() {
        server.stop();
        // Replies still under way are handled in this test, not in the next one.
        waitFor(() -> apiClientIdle() && shadowOf(Looper.getMainLooper()).isIdle());
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** No ApiClient worker thread is busy with a request. */
    private static boolean apiClientIdle() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ApiClient") && thread.getState() == Thread.State.RUNNABLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Under Robolectric 4.18.1 at SDK 35, ActivityGroup's embedded activities fail a sandbox check
     * unless this flag is off. Host setup only; the app is not changed for it.
     */
    public static void allowEmbeddedActivities() throws Exception {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        field.set(null, flags);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T start(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Checks that the activity started this screen next, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent, cls);
    }

    /** Stores the seeded user as logged in, as LoginCallback does after a login. */
    public static UserBean loginSeededUser() {
        UserBean user = new UserBean();
        user.setId("1");
        user.setUser_name("13800000000");
        user.setNick_name("张三");
        user.setPush_status("1");
        LoginManager.getInstance().saveLoginState(true, user);
        return user;
    }

    /** The visible texts of a view tree, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
