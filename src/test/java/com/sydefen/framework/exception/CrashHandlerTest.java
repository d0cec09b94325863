package com.sydefen.framework.exception;

import android.os.Looper;

import com.it.quicklawyer.AppTestSupport;
import com.sydefen.framework.util.CacheDirs;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashHandlerTest extends AppTestSupport {

    /**
     * An uncaught exception on the main thread reaches the handler the app installed at start,
     * as the JVM hands it on, and leaves a report naming the thread and the exception.
     */
    @Test
    public void mainThreadCrashLeavesReport() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("boom on main"));

        File[] reports = new File(CacheDirs.getCrashDir()).listFiles();
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("thread: " + main.getName())
                && report.contains("IllegalStateException: boom on main"));
    }
}
