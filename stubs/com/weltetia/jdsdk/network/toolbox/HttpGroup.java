// Stand-in for the vendor SDK's async request queue: sends each HttpSetting over real HTTP on a
// background thread and reports to its listener there.
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wire format: a function call is a POST to http://&lt;host&gt;/&lt;functionId&gt; with the JSON object of
 * the params as body (Content-Type application/json); a plain URL is a GET of that URL. Callbacks
 * come on the worker thread.
 */
public class HttpGroup {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;

    public interface OnAllListener {
        void onStart();

        void onEnd(HttpResponse httpResponse);

        void onError(HttpError httpError);

        void onProgress(int max, int progress);
    }

    public interface OnAllAndPauseListener extends OnAllListener {
        void onPause();
    }

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpGroup");
        thread.setDaemon(true);
        return thread;
    });

    public HttpGroup() {
    }

    /** Queues the request and returns at once; also safe to call from inside a callback. */
    public void add(final HttpSetting httpSetting) {
        this.executor.execute(() -> run(httpSetting));
    }

    private void run(HttpSetting httpSetting) {
        OnAllListener listener = httpSetting.getListener();
        if (listener != null) {
            listener.onStart();
        }
        HttpResponse response = null;
        HttpError error = null;
        int tries = Math.max(1, httpSetting.getAttempts());
        for (int attempt = 1; attempt <= tries; attempt++) {
            try {
                response = send(httpSetting);
                error = null;
                break;
            } catch (StatusException e) {
                // The server answered: not a connection failure, so no retry.
                error = new HttpError("HTTP " + e.code + " for " + httpSetting, e.code, null);
                break;
            } catch (IOException | RuntimeException e) {
                error = new HttpError("request failed (try " + attempt + " of " + tries + ") for " + httpSetting, 0, e);
            }
        }
        if (response != null && httpSetting.isUseFastJsonParser() && response.getFastJsonObject() == null) {
            error = new HttpError("body is not a JSON object for " + httpSetting, response.getCode(), null);
            response = null;
        }
        if (listener == null) {
            return;
        }
        if (response != null) {
            listener.onEnd(response);
        } else {
            listener.onError(error);
        }
    }

    private static HttpResponse send(HttpSetting httpSetting) throws IOException {
        boolean functionCall = httpSetting.getUrl() == null;
        String address;
        if (functionCall) {
            if (httpSetting.getHost() == null || httpSetting.getFunctionId() == null) {
                throw new IOException("no host or functionId");
            }
            address = "http://" + httpSetting.getHost() + "/" + httpSetting.getFunctionId();
        } else {
            address = httpSetting.getUrl();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setUseCaches(false);
            if (functionCall) {
                byte[] body = JSON.toJSONString(httpSetting.getJsonParams()).getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    errorStream.close();
                }
                throw new StatusException(code);
            }
            try (InputStream in = connection.getInputStream()) {
                return new HttpResponse(code, in.readAllBytes());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static final class StatusException extends IOException {
        final int code;

        StatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
