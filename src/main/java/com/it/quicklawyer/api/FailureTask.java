package com.it.quicklawyer.api;

/**
 * Posted to the main thread with the code and message of a failed request.
 */
class FailureTask implements Runnable {

    private final ApiCallback cb;
    private final int code;
    private final String message;

    FailureTask(ApiCallback cb, int code, String message) {
        this.cb = cb;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        cb.onFailure(code, message);
    }
}
