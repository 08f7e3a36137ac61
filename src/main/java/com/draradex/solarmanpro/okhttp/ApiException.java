package com.draradex.solarmanpro.okhttp;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * A failed call: code is the HTTP status of an error reply (its body holds BaseRetBean's
 * code/msg), or -1 when no reply came (no connection, timeout, or an error on our side).
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String body;

    private ApiException(int code, String body, Throwable cause) {
        super(cause);
        this.code = code;
        this.body = body;
    }

    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            String body = null;
            ResponseBody errorBody = ((HttpException) e).response().errorBody();
            try {
                body = errorBody == null ? null : errorBody.string();
            } catch (IOException ignored) {
            }
            return new ApiException(((HttpException) e).code(), body, e);
        }
        return new ApiException(-1, null, e);
    }

    public int getCode() {
        return code;
    }

    public boolean isNetworkError() {
        return getCause() instanceof IOException;
    }

    /** The error body read as the given bean type, or null when there is none or it is no JSON. */
    public <T> T getBody(Type type) {
        try {
            return body == null ? null : JSON.<T>parseObject(body, type, ServiceFactory.PARSER_CONFIG);
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
