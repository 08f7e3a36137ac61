/*
 * Requests location and storage permissions, then a single AMap location fix, and returns the fix
 * as an RxJava Observable whose errors are turned into items. Both overloads build the same chain:
 * each permission result passes through PermissionTransformer's retry step, and only the last
 * result starts the location request on the io scheduler. Results are delivered on the main
 * thread. A permission refusal shows a toast and may finish the activity, and a location failure
 * can be replaced by a fixed default position. Every other error emits null, so subscribers must
 * handle a null location.
 */
package com.draradex.solarmanpro.help;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationHelper {
    /**
     * Finishes the activity on any permission refusal; isUseDefault decides whether a failed fix
     * yields a default position or null.
     */
    public static Observable<AMapLocation> locObservable(final AbstractActivity ctx, final boolean isUseDefault) {
        // requestEach emits one Permission for each of the three requested permissions, in order.
        return new RxPermissions(ctx)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx, 1,
                        ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4)
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // Runs once, for the final Permission that last() lets through after the
                        // whole request sequence. The granted flag is not read here, so refusals
                        // must arrive as the exception types handled below.
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {

                        // Both refusal kinds end the same way: a toast, then the activity is
                        // finished.
                        if (throwable instanceof PermissionRefuseException
                                || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showShort(ctx, ctx.getString(R.string.plantlocationactivity_13));
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            // The failure is handed to ExceptionUtil before the fallback is
                            // decided.
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            if (isUseDefault) {
                                ToastUtil.showShort(ctx, ctx.getString(R.string.plantlocationactivity_17));

                                // The default fix is built by hand with the "network" provider and
                                // an empty address; which of the two positions is used depends
                                // only on AppUtil.getLanInt returning 1.
                                AMapLocation myaMapLocation = new AMapLocation("network");

                                if (AppUtil.getLanInt(ctx) == 1) {
                                    // 中国的默认位置
                                    myaMapLocation.setLatitude(31.508301);
                                    myaMapLocation.setLongitude(120.362177);
                                } else {
                                    // 欧洲-德国柏林
                                    myaMapLocation.setLatitude(52.5200066);
                                    myaMapLocation.setLongitude(13.404954);
                                }

                                myaMapLocation.setAddress("");

                                return Observable.just(myaMapLocation);
                            }
                        }
                        // Any other error, or a location failure without isUseDefault, becomes a
                        // single null item instead of an error, so the subscriber sees
                        // onNext(null) followed by completion.
                        return Observable.just(null);
                    }
                });
    }

    /**
     * Builds the same chain from a plain Activity; isFinish decides whether a permission refusal
     * also finishes it, and the toast is shown either way.
     */
    public static Observable<AMapLocation> locObservable(final Activity ctx, final boolean isFinish, final boolean isUseDefault) {
        return new RxPermissions(ctx)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx, 1,
                        ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4)
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {

                        if (throwable instanceof PermissionRefuseException
                                || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showShort(ctx, ctx.getString(R.string.plantlocationactivity_13));
                            // Example: LocationInfoHelper passes isFinish false and isUseDefault
                            // false, so a refusal only shows the toast and the subscriber then
                            // receives null.
                            if (isFinish) {
                                AppUtil.finish_(ctx);
                            }
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            if (isUseDefault) {
                                ToastUtil.showShort(ctx, ctx.getString(R.string.plantlocationactivity_17));

                                AMapLocation myaMapLocation = new AMapLocation("network");

                                if (AppUtil.getLanInt(ctx) == 1) {
                                    // 中国的默认位置
                                    myaMapLocation.setLatitude(31.508301);
                                    myaMapLocation.setLongitude(120.362177);
                                } else {
                                    // 欧洲-德国柏林
                                    myaMapLocation.setLatitude(52.5200066);
                                    myaMapLocation.setLongitude(13.404954);
                                }

                                myaMapLocation.setAddress("");

                                return Observable.just(myaMapLocation);
                            }
                        }
                        // Without isUseDefault, or for other errors, the caller gets null rather
                        // than onError.
                        return Observable.just(null);
                    }
                });
    }
}
