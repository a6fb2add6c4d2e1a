// Stand-in for OkGo's GET request: the parameters go into the query.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;

public final class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        params.forEach(builder::addQueryParameter);
        return new okhttp3.Request.Builder().url(builder.build()).get();
    }
}
