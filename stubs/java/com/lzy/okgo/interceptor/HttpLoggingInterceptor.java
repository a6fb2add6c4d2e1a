// Stand-in for OkGo's logging interceptor: logs each request and its answer code at the set level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level level = Level.BODY;

    public HttpLoggingInterceptor(String tag) {
        this.logger = Logger.getLogger(tag);
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (level != Level.NONE) {
            // Unlike OkGo, HEADERS and BODY log only the method, URL and code here.
            logger.info(chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        }
        return response;
    }
}
