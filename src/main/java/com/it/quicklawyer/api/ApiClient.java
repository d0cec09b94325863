package com.it.quicklawyer.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the backend: a request goes to {@code <base>?r=<action>} with its params, runs on a
 * background thread and posts exactly one of onSuccess/onFailure to the main thread afterwards.
 * The reply's envelope {"code":200,"message":"...","data":...} is unwrapped here.
 */
public class ApiClient {

    private static final int CODE_OK = 200;
    static final int CODE_NETWORK = -1;
    private static final int CODE_PARSE = -2;
    static final String MSG_NETWORK = "网络连接失败";
    private static final String MSG_PARSE = "数据解析失败";
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ApiThreadFactory());

    private static volatile String baseUrl = "http://api.quicklawyer.example/index.php";

    /**
     * Points every later request at another backend, e.g. "http://127.0.0.1:8080/index.php".
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Sends an HTTP GET with the params in the query string. params and its values may be null.
     */
    public static void get(final String action, Map<String, String> params, final ApiCallback cb) {
        final String url = baseUrl + "?r=" + encode(action) + query(params);
        EXECUTOR.execute(new GetRequestTask(url, cb));
    }

    /**
     * Sends a multipart/form-data POST with the text fields and the files. Either map and the
     * values in it may be null.
     */
    public static void post(final String action, final Map<String, String> params,
            final Map<String, File> files, final ApiCallback cb) {
        final String url = baseUrl + "?r=" + encode(action);
        EXECUTOR.execute(new PostRequestTask(url, params, files, cb));
    }

    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        return conn;
    }

    /**
     * Reads the body of a 200 reply; any other HTTP status counts as a network error.
     */
    static String readReply(HttpURLConnection conn) throws IOException {
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(conn.getInputStream(), body);
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Unwraps the envelope: code 200 hands data on as text, any other code is a failure.
     */
    static void deliver(String reply, ApiCallback cb) {
        final int code;
        final String message;
        final String data;
        try {
            JSONObject root = JSON.parseObject(reply, Feature.OrderedField);
            Integer value = root == null ? null : root.getInteger("code");
            if (value == null) {
                fail(cb, CODE_PARSE, MSG_PARSE);
                return;
            }
            code = value;
            message = root.getString("message");
            Object payload = root.get("data");
            if (payload == null) {
                data = "";
            } else if (payload instanceof String) {
                data = (String) payload;
            } else {
                data = JSON.toJSONString(payload);
            }
        } catch (RuntimeException e) {
            fail(cb, CODE_PARSE, MSG_PARSE);
            return;
        }
        if (code == CODE_OK) {
            new Handler(Looper.getMainLooper()).post(new SuccessTask(cb, data));
        } else {
            fail(cb, code, message == null ? "请求失败" : message);
        }
    }

    static void fail(final ApiCallback cb, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new FailureTask(cb, code, message));
    }

    private static String query(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void writeText(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
    }
}
