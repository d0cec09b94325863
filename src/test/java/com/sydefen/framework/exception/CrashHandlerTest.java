package com.sydefen.framework.exception;

import android.content.Context;
import android.os.Looper;

import com.sydefen.framework.util.CacheDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /**
     * The handler installed at app start writes a report and passes the exception on to the
     * handler that was there before it (a recording one here, put in before a second init).
     */
    @Test
    public void mainThreadCrashLeavesReport() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(app);
            Thread main = Looper.getMainLooper().getThread();
            RuntimeException crash = new IllegalStateException("boom on main");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(main, crash);

            File[] reports = new File(CacheDirs.getCrashDir()).listFiles();
            assertEquals(1, reports.length);
            String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
            assertTrue(report, report.contains(main.getName()) && report.contains("IllegalStateException: boom on main"));
            assertEquals(1, passedOn.size());
            assertSame(crash, passedOn.get(0));
        } finally {
            // Back to the state at app start, where nothing was installed before CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(app);
        }
    }
}
