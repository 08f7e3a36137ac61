package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ApiException;
import com.draradex.solarmanpro.util.ProgressUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a service call on the io thread and delivers on the main thread; an error reply becomes
 * an ApiException carrying its HTTP status. With isShowProgressDialog, a progress dialog is shown
 * over ctx while the call runs.
 */
public class ApiTransformer {

    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity ctx, final boolean isShowProgressDialog) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> call = observable
                        .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                            @Override
                            public Observable<T> call(Throwable e) {
                                return Observable.error(ApiException.from(e));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (!isShowProgressDialog) {
                    return call;
                }
                return call.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtil.showProgressDialog(ctx);
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtil.dismissProgressDialog(ctx);
                    }
                });
            }
        };
    }
}
