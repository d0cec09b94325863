package com.it.quicklawyer.api;

import java.util.concurrent.ThreadFactory;

/**
 * Makes ApiClient's worker threads: named "ApiClient" and daemon, so they never keep the process
 * alive.
 */
class ApiThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ApiClient");
        thread.setDaemon(true);
        return thread;
    }
}
