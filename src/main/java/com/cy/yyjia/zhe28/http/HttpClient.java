/*
 * Runs HTTP requests on a shared cached thread pool and hands each outcome back on the main
 * thread. post, postV1 and getV1 all go through request, which resolves the URL. send then opens
 * the connection, writes the form body for a POST, and reads the whole response as UTF-8 text. A
 * non-200 status becomes an IOException, so it reaches the listener through the same onError path
 * as a network failure. The single INSTANCE owns the executor and the main-looper Handler, so
 * every caller shares them.
 */
package com.cy.yyjia.zhe28.http;

import android.os.Handler;
import android.os.Looper;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程发出，响应文本在主线程交给 listener.setResponse，失败交给 onError
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so there is no cap on
     * how many requests run at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so setResponse and onError run on the UI thread whatever thread
     * calls request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Same path as postV1: params go out as the POST body, and a null params would make request
     * send a GET.
     */
    public void post(String url, String params, HttpResultListener resultListener) {
        request(url, params, resultListener);
    }

    public void postV1(String url, String params, HttpResultListener resultListener) {
        request(url, params, resultListener);
    }

    public void getV1(String url, HttpResultListener resultListener) {
        request(url, null, resultListener);
    }

    /** A relative path is joined to Globals.API_URL as it is when the request is sent; form == null sends a GET. */
    private void request(final String url, final String form, final HttpResultListener resultListener) {
        // Any URL starting with "http", including https, is used as given; "game/list" becomes
        // Globals.API_URL + "game/list".
        final String fullUrl = url.startsWith("http") ? url : Globals.API_URL + url;
        executor.execute(() -> {
            try {
                final String text = send(fullUrl, form);
                mainHandler.post(() -> resultListener.setResponse(MyApplication.getAppContext(), text));
            } catch (IOException e) {
                LogUtils.E("--->request failed " + fullUrl + " " + e);
                // The message is read on the worker thread, before the callback is posted.
                final String msg = MyApplication.getAppContext().getString(R.string.check_net_connection);
                // Every IOException (timeout, refused connection, non-200 status) is reported with
                // the same STATUS_NET_TIME_OUT code.
                mainHandler.post(() -> resultListener.onError(HttpStausCode.STATUS_NET_TIME_OUT, msg, e));
            }
        });
    }

    private String send(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s for connect and 15 s for each read; a timeout throws SocketTimeoutException, an
        // IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (form != null) {
                // Any non-null form, even "", makes a POST; "" sends an empty body.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Closing the stream finishes the body before getResponseCode sends the request
                // and waits.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // An error response's body is not read.
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // The whole body is buffered in memory and decoded as UTF-8 regardless of the
                // response's charset.
                return body.toString("UTF-8");
            }
        } finally {
            // In finally, so the connection is released on success and when an exception is
            // thrown.
            connection.disconnect();
        }
    }
}
