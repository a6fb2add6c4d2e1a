// Stand-in for OkGo's request builder: parameters, headers and a tag, sent through OkGo's OkHttpClient.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    Request(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value == null ? "" : value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build() throws Exception;

    /**
     * This stub has no cache modes, so onCacheSuccess is never called, unlike OkGo when a cache
     * mode serves a cached answer.
     */
    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = build().headers(headers.build()).tag(Object.class, tag).build();
        } catch (Exception e) {
            main.post(() -> finish(callback, Response.error(-1, e.getMessage(), e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> finish(callback, Response.error(-1, e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<String> response;
                try (raw) {
                    String body = raw.body() == null ? "" : raw.body().string();
                    // Every status outside 200–299 becomes an error here, while OkGo routes only
                    // 404 and 5xx to onError.
                    response = raw.isSuccessful() ? Response.success(body, raw.code(), raw.message())
                            : Response.error(raw.code(), raw.message(), new IOException("HTTP " + raw.code()));
                } catch (IOException e) {
                    response = Response.error(raw.code(), e.getMessage(), e);
                }
                Response<String> result = response;
                main.post(() -> finish(callback, result));
            }
        });
    }

    private static void finish(StringCallback callback, Response<String> response) {
        if (response.isSuccessful()) callback.onSuccess(response);
        else callback.onError(response);
        callback.onFinish();
    }
}
