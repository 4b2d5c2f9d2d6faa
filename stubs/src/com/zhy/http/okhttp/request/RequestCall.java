// Stand-in for okhttputils (com.zhy.http.okhttp) written for this project (called members only).
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RequestCall {
    private final Request request;
    private long connTimeOut = 10000, readTimeOut = 10000, writeTimeOut = 10000;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public void execute(final StringCallback callback) {
        OkHttpClient client = OkHttpUtils.client.clone();
        client.setConnectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        client.setReadTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                deliver(callback, e, null);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, response.isSuccessful() ? null : new RuntimeException(body), body);
                } catch (IOException e) {
                    deliver(callback, e, null);
                }
            }
        });
    }

    private void deliver(final StringCallback callback, final Exception e, final String body) {
        OkHttpUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(request, e);
                } else {
                    callback.onResponse(body);
                }
            }
        });
    }
}
