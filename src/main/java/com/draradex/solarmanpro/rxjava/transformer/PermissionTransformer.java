/*
 * Each emitted item must be an RxPermissions Permission. Granted items pass on unchanged and
 * refused ones become errors. retryWhen then handles each error: a plain refusal shows the
 * rationale dialog, and a retry answer resubscribes upstream so the permission is requested again.
 * Cancel, never-ask refusals and any other error end the chain.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Turns refused permissions into errors: PermissionRefuseException, or
 * PermissionRefusedNeverAskException when the system will not ask again. After a plain refusal a
 * dialog (title, message, retry button, cancel button) explains why the permission is needed; retry
 * asks again, up to retryTimes times.
 */
public class PermissionTransformer {

    public static <T> Observable.Transformer<T, T> retryTransformer(final Activity activity, final int retryTimes,
                                                                    final String title, final String message,
                                                                    final String retry, final String cancel) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T t) {
                        // Any other item type fails here with a ClassCastException.
                        Permission permission = (Permission) t;
                        if (permission.granted) {
                            return Observable.just(t);
                        }
                        // After a refusal, shouldShowRequestPermissionRationale is false when the
                        // system will not ask again, so that case gets the never-ask exception,
                        // which is never retried.
                        return Observable.error(permission.shouldShowRequestPermissionRationale
                                ? new PermissionRefuseException(permission.name)
                                : new PermissionRefusedNeverAskException(permission.name));
                    }
                }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    // Counts the dialogs shown for this composed chain; it is not reset between
                    // retries.
                    private int count;

                    @Override
                    public Observable<?> call(Observable<? extends Throwable> errors) {
                        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable e) {
                                // count++ runs only for PermissionRefuseException. With retryTimes
                                // 2, the first two refusals show the dialog (count 0 and 1 pass)
                                // and the third fails at count 2. A finishing activity gets no
                                // dialog.
                                if (!(e instanceof PermissionRefuseException) || count++ >= retryTimes
                                        || activity.isFinishing()) {
                                    return Observable.error(e);
                                }
                                return askAgain(activity, e, title, message, retry, cancel);
                            }
                        });
                    }
                });
            }
        };
    }

    /** Emits once on retry, or the error on cancel. */
    private static Observable<Object> askAgain(Activity activity, final Throwable e, String title, String message,
                                               String retry, String cancel) {
        // flatMap subscribes to the returned subject as soon as it is returned, before any button
        // can be pressed, so the answer is not missed.
        final PublishSubject<Object> answer = PublishSubject.create();
        // Not cancelable, so back or an outside tap cannot close the dialog without the answer the
        // chain waits on.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer.onNext(Boolean.TRUE);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer.onError(e);
                    }
                })
                .show();
        // take(1) completes after the first answer, so the retry stream for this error ends there.
        return answer.take(1);
    }
}
