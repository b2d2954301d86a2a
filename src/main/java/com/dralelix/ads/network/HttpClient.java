/*
 * send runs the request on a worker pool and posts the outcome to the main looper, so callers
 * never block and callbacks run where views may be touched. postJson builds on it: it parses the
 * body as a JSON object and accepts it only when its code field is 0. request does the blocking
 * work with HttpURLConnection and turns every failure, including a non-200 status, into an
 * exception that send reports as the error string.
 */
package com.dralelix.ads.network;

import com.dralelix.thread.CoreThreadManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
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
 * The SDK's HTTP calls: run off the main thread, answered on the main looper.
 */
public class HttpClient {

    public interface Callback {
        /**
         * body is null when the call failed, and then error says why.
         */
        void onDone(byte[] body, String error);
    }

    public interface JsonCallback {
        /**
         * answer is null when the call failed or the server answered a non-zero code, and then
         * error holds the server's message or the failure.
         */
        void onDone(JSONObject answer, String error);
    }

    /**
     * A cached pool starts threads as needed and reuses idle ones, so many calls can run in
     * parallel without a fixed limit.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * A GET when form is null, else a form-encoded POST. callback may be null.
     */
    public static void send(final String url, final Map<String, String> form, final Callback callback) {
        executor.execute(() -> {
            byte[] body = null;
            String error = null;
            try {
                body = request(url, form);
            } catch (Exception e) {
                error = e.toString();
            }
            final byte[] result = body;
            final String message = error;
            // With no callback, as in a report, the request still runs and its result is dropped.
            if (callback != null) {
                CoreThreadManager.runOnUiDelayedThread(() -> callback.onDone(result, message), 0);
            }
        });
    }

    public static void postJson(String url, Map<String, String> form, final JsonCallback callback) {
        send(url, form, (body, error) -> {
            if (body == null) {
                callback.onDone(null, error);
                return;
            }
            try {
                JSONObject answer = new JSONObject(new String(body, StandardCharsets.UTF_8));
                // A missing code counts as -1, a failure. For example, {"code":0,"placements":[]}
                // is passed on whole, while {"code":3} with no message gives the error "code 3".
                if (answer.optInt("code", -1) == 0) {
                    callback.onDone(answer, null);
                } else {
                    callback.onDone(null, answer.optString("message", "code " + answer.opt("code")));
                }
            } catch (Exception e) {
                // A body that is not a JSON object also ends here as an error.
                callback.onDone(null, e.toString());
            }
        });
    }

    private static byte[] request(String url, Map<String, String> form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 seconds each to connect and to read; a timeout throws and becomes an error.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (form != null) {
                StringBuilder fields = new StringBuilder();
                for (Map.Entry<String, String> field : form.entrySet()) {
                    if (fields.length() > 0) {
                        fields.append('&');
                    }
                    // Keys and values are URL-encoded in UTF-8 and joined with & in the map's
                    // iteration order. For example, appId "a b" and channel "x" give
                    // appId=a+b&channel=x. A null value is sent as the text null.
                    fields.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
                }
                // POST only when there is a form; without one the connection keeps its default,
                // GET.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200 is a failure, even another 2xx such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until the stream ends.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            }
        } finally {
            // The connection is released whether the call returns or throws.
            connection.disconnect();
        }
    }
}
