package com.draradex.solarmanpro.okhttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscriber;

/**
 * Receives a call made through ApiTransformer: onRightReturn with the reply, or onErrorReturn
 * with the HTTP status (-1 when no reply came) and the error body read as T; onFinish after
 * either. isShowErrorTips false keeps a failure silent.
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {
    private final Context ctx;
    private final boolean isShowErrorTips;
    private ApiException error;

    public CommonSubscriber(Context ctx) {
        this(ctx, true);
    }

    public CommonSubscriber(Context ctx, boolean isShowErrorTips) {
        this.ctx = ctx;
        this.isShowErrorTips = isShowErrorTips;
    }

    @Override
    public void onNext(T t) {
        onRightReturn(t);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        error = ApiException.from(e);
        if (error.getCode() < 0) {
            Log.w("CommonSubscriber", e);
        }
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        onErrorReturn(error.getCode(), type instanceof Class ? error.<T>getBody(type) : null);
        onFinish();
    }

    protected abstract void onRightReturn(T retBean);

    /** Shows the server's msg, or a text for the kind of failure. */
    protected void onErrorReturn(int code, T retBean) {
        if (!isShowErrorTips) {
            return;
        }
        String msg = retBean instanceof BaseRetBean ? ((BaseRetBean) retBean).getMsg() : null;
        if (TextUtils.isEmpty(msg)) {
            msg = error != null && error.isNetworkError() ? ctx.getString(R.string.net_error_connection)
                    : ctx.getString(R.string.net_error_request, code);
        }
        ToastUtil.showShort(ctx, msg);
    }

    protected void onFinish() {
    }
}
