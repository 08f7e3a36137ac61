/*
 * Wraps an AMap location client as an Observable for a single high-accuracy fix with an address.
 * Subscribing builds and starts a new client; the listener stops it at the first answer and turns
 * it into one item and completion, or into an error. Unsubscribing stops and destroys the client,
 * and a 15-second timeout ends the stream with an error.
 */
package com.draradex.gis.location.amap;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draradex.gis.exception.LocationFailedException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * One AMap location fix as an Observable: the client starts on subscription and stops after the
 * first answer. An error code other than 0, a failure, or no answer within the timeout ends the
 * Observable with a LocationFailedException.
 */
public class OnSubscribeAmapLocation implements Observable.OnSubscribe<AMapLocation> {
    /**
     * Seconds to wait for a fix before the stream errors.
     */
    private static final long TIMEOUT_SECONDS = 15;
    private final Context context;

    private OnSubscribeAmapLocation(Context context) {
        // The application context is kept rather than the activity passed in.
        this.context = context.getApplicationContext();
    }

    public static Observable<AMapLocation> createObservable(Activity activity) {
        // If no item arrives in time, timeout unsubscribes from the source, which releases the
        // client, and emits the LocationFailedException instead.
        return Observable.create(new OnSubscribeAmapLocation(activity))
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS,
                        Observable.<AMapLocation>error(new LocationFailedException("location timed out")));
    }

    @Override
    public void call(final Subscriber<? super AMapLocation> subscriber) {
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix only, so at most one answer is expected.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Stopped before any check, so the client is stopped even when nobody listens
                    // any more.
                    client.stopLocation();
                    // After a timeout or an unsubscribe no event may reach the subscriber.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    // An error code of 0 is a fix; the fix is emitted and the stream ends.
                    if (location != null && location.getErrorCode() == 0) {
                        subscriber.onNext(location);
                        subscriber.onCompleted();
                    } else {
                        // The message holds the client's error code and text, or "no location"
                        // when the answer is null.
                        subscriber.onError(new LocationFailedException(location == null ? "no location"
                                : location.getErrorCode() + ": " + location.getErrorInfo()));
                    }
                }
            });
            // Runs on unsubscribe, including after a timeout, and frees the client.
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    client.stopLocation();
                    client.onDestroy();
                }
            }));
            // Started last, once the listener and the cleanup are in place.
            client.startLocation();
        } catch (Throwable e) {
            // Any failure while building or starting the client becomes a LocationFailedException
            // carrying its text.
            subscriber.onError(new LocationFailedException(String.valueOf(e)));
        }
    }
}
