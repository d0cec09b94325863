package com.it.quicklawyer.api;

/**
 * Receives the result of one ApiClient request on the main thread. Exactly one of the two methods
 * is called.
 */
public interface ApiCallback {

    /**
     * The request succeeded. data is the payload without the envelope: JSON text for an object or
     * a list, the bare string for a plain value, "" when there is none.
     */
    void onSuccess(String data);

    /**
     * The request failed. code is the server's code (0 means "already a favourite"), -1 for a
     * network error and -2 for a reply that cannot be read; message is readable Chinese text.
     */
    void onFailure(int code, String message);
}
