// Stand-in for OkGo's POST request: the parameters go into a form body.
package com.lzy.okgo.request;

import okhttp3.FormBody;

public final class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        FormBody.Builder body = new FormBody.Builder();
        params.forEach(body::add);
        return new okhttp3.Request.Builder().url(url).post(body.build());
    }
}
