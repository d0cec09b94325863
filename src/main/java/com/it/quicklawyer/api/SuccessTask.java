package com.it.quicklawyer.api;

/**
 * Posted to the main thread with the unwrapped data of a successful request.
 */
class SuccessTask implements Runnable {

    private final ApiCallback cb;
    private final String data;

    SuccessTask(ApiCallback cb, String data) {
        this.cb = cb;
        this.data = data;
    }

    @Override
    public void run() {
        cb.onSuccess(data);
    }
}
