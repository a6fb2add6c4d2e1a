// Stand-in for OkGo's Response: the body, code and error of one request.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private int code = -1;
    private String message;
    private Throwable exception;

    public static <T> Response<T> success(T body, int code, String message) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = code;
        response.message = message;
        return response;
    }

    public static <T> Response<T> error(int code, String message, Throwable exception) {
        Response<T> response = new Response<>();
        response.code = code;
        response.message = message;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
