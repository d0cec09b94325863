/*
 * Builds a multipart/form-data body by hand on an ApiClient worker thread and passes the reply to
 * ApiClient for unwrapping. run writes each text field with a non-null value as its own part, then
 * each non-null file with its bytes streamed in, then the closing boundary. It reads the reply
 * only after the body stream is closed. An IOException or RuntimeException at any step ends in one
 * network failure with code -1.
 */
package com.it.quicklawyer.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Runs one ApiClient.post on a worker thread: the text fields, then the files, as
 * multipart/form-data. An exception while sending or reading counts as a network failure.
 */
class PostRequestTask implements Runnable {

    private final String url;
    private final Map<String, String> params;
    private final Map<String, File> files;
    private final ApiCallback cb;

    PostRequestTask(String url, Map<String, String> params, Map<String, File> files, ApiCallback cb) {
        this.url = url;
        this.params = params;
        this.files = files;
        this.cb = cb;
    }

    @Override
    public void run() {
        try {
            // A fixed prefix plus the current time in milliseconds; the same string opens every
            // part and, with two trailing dashes, ends the body.
            String boundary = "----QuickLawyer" + System.currentTimeMillis();
            HttpURLConnection conn = ApiClient.open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value drops the whole part, so the server gets no such field rather
                    // than an empty one.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    ApiClient.writeText(out, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    if (file == null) {
                        continue;
                    }
                    ApiClient.writeText(out, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n");
                    // copy closes the file's stream even when reading fails but leaves out open,
                    // so the following parts can still be written to it.
                    ApiClient.copy(new FileInputStream(file), out);
                    ApiClient.writeText(out, "\r\n");
                }
            }
            ApiClient.writeText(out, "--" + boundary + "--\r\n");
            out.flush();
            out.close();
            // readReply turns any HTTP status other than 200 into an IOException, which the catch
            // below reports as a network failure.
            ApiClient.deliver(ApiClient.readReply(conn), cb);
        } catch (IOException | RuntimeException e) {
            ApiClient.fail(cb, ApiClient.CODE_NETWORK, ApiClient.MSG_NETWORK);
        }
    }
}
