package com.draradex.solarmanpro.rxjava.transformer;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Delivers a location result on the main thread, and not after the activity is destroyed.
 */
public class LocationTransformer<T> implements Observable.Transformer<T, T> {
    private final RxAppCompatActivity activity;

    public LocationTransformer(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
