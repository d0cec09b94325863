package com.it.quicklawyer.api;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Runs one ApiClient.get on a worker thread; an exception while connecting or reading counts as a
 * network failure.
 */
class GetRequestTask implements Runnable {

    private final String url;
    private final ApiCallback cb;

    GetRequestTask(String url, ApiCallback cb) {
        this.url = url;
        this.cb = cb;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = ApiClient.open(url);
            conn.setRequestMethod("GET");
            ApiClient.deliver(ApiClient.readReply(conn), cb);
        } catch (IOException | RuntimeException e) {
            ApiClient.fail(cb, ApiClient.CODE_NETWORK, ApiClient.MSG_NETWORK);
        }
    }
}
