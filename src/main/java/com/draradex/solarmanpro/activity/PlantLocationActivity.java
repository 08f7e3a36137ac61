/*
 * Lets the user pick a power plant's map coordinates in a WebView map page and returns them to the
 * caller. Callers start it with startFrom, which passes a title, an initial longitude and latitude
 * and an optional region flag. The activity pushes coordinates into the page through javascript:
 * URLs that call getLatLng, and the page reports picks and searches back through the "control"
 * bridge. latitude, longitude and address are shared by the bridge, the native pickers and the
 * result, and 999 marks a coordinate as not set. Completing returns lon, lat and addr with
 * RESULT_OK, and backing out with no page history returns RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.NavigationHelper;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.LocationNewPicker;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: 电站地图坐标
 */
public class PlantLocationActivity extends AbstractActivity
        implements LocationNewPicker.ValueChoosedListener {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    @BindView(com.draradex.dylocalmode.R.id.webview)
    WebView mWebView;

    @BindView(R.id.lyLongitude)
    LinearLayout lyLongitude;

    @BindView(R.id.lyLatitude)
    LinearLayout lyLatitude;

    @BindView(R.id.tvLongitude)
    SubTextView tvLongitude;

    @BindView(R.id.tvLatitude)
    SubTextView tvLatitude;

    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;

    @BindView(R.id.btnComplete)
    SubButton btnComplete;

    //////////////////////////////////////////////////////////////
    /**
     * 参数
     */
    private String title;

    /**
     * Decimal degrees; the value 999 means no longitude is known, and updateLongitude never stores
     * it.
     */
    private double longitude;

    private double latitude;

    private int requestCode;

    // 0 未指定 1 国内 2 国外
    private int local = 0;

    /**
     * Starts empty so the "addr" result extra is an empty string rather than null when the page
     * never reports an address; only non-empty values replace it.
     */
    private String address = "";
    //////////////////////////////////////////////////////////////

    /**
     * 跳转
     *
     * @param activity    Activity
     * @param title       标题
     * @param lon         经度
     * @param lat         纬度
     */
    public static void startFrom(Activity activity
            , String title, double lon, double lat) {
        // Both overloads store the same request code in the extras and pass it to
        // startActivityForResult_, so the caller's onActivityResult sees
        // REQUEST_EDIT_STATION_LOCATION. This overload omits "local", so onCreate reads 0 and
        // loadUrl picks the region itself.
        Bundle globalBundle = new Bundle();
        globalBundle.putInt("requestCode", RequestCode.REQUEST_EDIT_STATION_LOCATION);
        globalBundle.putString("title", title);
        globalBundle.putDouble("lon", lon);
        globalBundle.putDouble("lat", lat);
        AppUtil.startActivityForResult_(activity, PlantLocationActivity.class, globalBundle, RequestCode.REQUEST_EDIT_STATION_LOCATION);
    }

    /**
     * 跳转
     *
     * @param activity    Activity
     * @param title       标题
     * @param lon         经度
     * @param lat         纬度
     * @param local       区域
     */
    public static void startFrom(Activity activity
            , String title, double lon, double lat, int local) {
        Bundle globalBundle = new Bundle();
        globalBundle.putInt("requestCode", RequestCode.REQUEST_EDIT_STATION_LOCATION);
        globalBundle.putString("title", title);
        globalBundle.putDouble("lon", lon);
        globalBundle.putDouble("lat", lat);
        // 0 lets loadUrl decide the region from the coordinates; 1 (domestic) or 2 (abroad) forces
        // that value into the page URL.
        globalBundle.putInt("local", local);

        AppUtil.startActivityForResult_(activity, PlantLocationActivity.class, globalBundle, RequestCode.REQUEST_EDIT_STATION_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);

        // With no extras, title stays null and the coordinates keep the field default 0.0 rather
        // than 999, so the labels show 0 and the page is sent getLatLng(0.0, 0.0).
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            requestCode = bundle.getInt("requestCode");
            title = bundle.getString("title", "");
            // 999 is outside every valid longitude and latitude, so a missing extra becomes the
            // "not set" marker that updateLongitude and updateLatitude skip.
            longitude = bundle.getDouble("lon", 999);
            latitude = bundle.getDouble("lat", 999);
            local = bundle.getInt("local", 0);
        }
        // Runs after ButterKnife.bind because it reads the bound views.
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        tvTitle.setText(StringUtil.formatStr(title, getResources().getString(R.string.plant_create_main_activity_list4)));

        // 经纬度
        updateLongitude(longitude);
        // Labels are filled before the page loads; a 999 value leaves its label blank.
        updateLatitude(latitude);

        // web
        mWebView.requestFocusFromTouch();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);

        WebSettings settings = mWebView.getSettings();

        // JavaScript is required because the page calls back through the "control" bridge and the
        // activity drives it with javascript: URLs.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);

        // Enable DOM storage
        settings.setDomStorageEnabled(true);

        // Enable database
        settings.setDatabaseEnabled(true);

        // Enable AppCache
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(10 * 1024 * 1024);

        settings.setBuiltInZoomControls(true);//设置支持缩放、获取焦点时显示缩放控件、保存密码、防劫持

        settings.setSavePassword(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        mWebView.setInitialScale(25);

        // Android API 19（4.4）及以上时自动加载图片，否则在页面加载完成后再加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KITKAT images stay off during loading, and onPageFinished turns them back on.
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The page reaches the JsInteration methods as control.<name>; only methods marked
        // @JavascriptInterface are exposed to it.
        mWebView.addJavascriptInterface(new JsInteration(), "control");

        mWebView.requestFocus();

        // The clients are set before loadUrl so the first page's onPageFinished already pushes the
        // starting coordinates.
        mWebView.setWebViewClient(new SubWebViewClient());
        mWebView.setWebChromeClient(new SubWebChromeClient());
        loadUrl();
    }

    private void loadUrl() {
        // Resolves an unset region once and writes it back to local: coordinates that
        // CoordinateConverter.isAMapDataAvailable accepts give 1, anything else gives 2.
        if (local == 0) {
            boolean isAMapDataAvailable = CoordinateConverter.isAMapDataAvailable(latitude, longitude);
            local = isAMapDataAvailable ? 1 : 2;
        }

        String language = AppUtil.getLanByMap(mPActivity);
        // For example, with local 2 the page is opened as the map base URL plus
        // plant-create-iframe-app.html?editType=add&local=2&language= followed by the map
        // language.
        String url = BaseUrlHelper.formatMapUrl() + "plant-create-iframe-app.html?editType=add&local="
                + local + "&language=" + language;

        mWebView.loadUrl(url);
    }

    /**
     * 页面
     */
    private class SubWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class SubWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Loading the target into this same view and returning true keeps link navigation
                // inside this WebView instead of handing it to another app.
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Restores the image loading that initView turned off on pre-KITKAT devices.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }

            super.onPageFinished(view, url);

            // After every page load, the current coordinates are sent latitude first: latitude
            // 22.5 and longitude 113.9 give javascript:getLatLng(22.5, 113.9), and unset values
            // are sent as 999.
            final String js = String.format("javascript:getLatLng(%s, %s)", latitude + "", longitude + "");
            mWebView.loadUrl(js);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            // The page load waits on the handler until the user picks a button: the positive one
            // calls proceed and the negative one calls cancel.
            new CustomAlertDialog.Builder(mPActivity)
                    .setCancelByBackKey(false)
                    .setTitle(getResources().getString(R.string.webview_ssl_error_tip_dialog_title))
                    .setMessage(getResources().getString(R.string.webview_ssl_error_tip_dialog_message))
                    .setPositiveButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the Enter key-down is consumed and turned into a call to the page's searchPosition;
        // the key-up and all other keys take the normal dispatch path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            mWebView.loadUrl("javascript:searchPosition()");
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * @Description: 更新经度
     */
    private void updateLongitude(double lon) {
        // A 999 argument changes neither the field nor the label; any other value is stored and
        // shown as formatted by PlantGeoUtil.convertToSexagesimalNew.
        if (lon != 999) {
            longitude = lon;
            tvLongitude.setText(StringUtil.formatStr(PlantGeoUtil.convertToSexagesimalNew(longitude)));
        }
    }

    /**
     * @Description: 更新纬度
     */
    private void updateLatitude(double lat) {
        if (lat != 999) {
            latitude = lat;
            tvLatitude.setText(StringUtil.formatStr(PlantGeoUtil.convertToSexagesimalNew(latitude)));
        }
    }

    /**
     * @Description: 更新地图位置
     */
    private void updateMapWithNewLocation(double lat, double lon) {
        // Calls the same page function as onPageFinished with latitude first; it must run on the
        // main thread, so bridge callers switch threads before reaching it.
        final String js = String.format("javascript:getLatLng(%s, %s)", lat + "", lon + "");
        mWebView.loadUrl(js);
    }

    /**
     * The page calls these methods on a WebView background thread, so each one hands its work to
     * the main thread with Observable.just(1).observeOn(mainThread()); the emitted 1 only triggers
     * the subscriber.
     */
    public class JsInteration {
        @JavascriptInterface
        public void sharePositionInfo(final String latitudeContent, final String longitudeContent, final String addressInfo) {
            // A report is ignored unless both coordinate strings are non-empty.
            if (!TextUtils.isEmpty(latitudeContent) && !TextUtils.isEmpty(longitudeContent)) {
                final double lat = StringUtil.getDoubleValue(latitudeContent);
                final double lon = StringUtil.getDoubleValue(longitudeContent);

                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                // The parsed values go through the update methods, so a 999 from
                                // the page changes nothing.
                                updateLatitude(lat);
                                updateLongitude(lon);
                                // An empty address from the page keeps the previously stored one.
                                if (!TextUtils.isEmpty(addressInfo)) {
                                    address = addressInfo;
                                }
                            }
                        });
            }
        }

        @JavascriptInterface
        public void callCurrentPosition() {
            // Lets the page ask for the activity's coordinates, which are answered by pushing them
            // back through getLatLng.
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            updateMapWithNewLocation(latitude, longitude);
                        }
                    });
        }

        @JavascriptInterface
        public void passAddressSearchKey(final String addr) {

            // A non-empty search key from the page becomes the address returned on completion,
            // replacing any address from an earlier position report.
            if (!TextUtils.isEmpty(addr)) {
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                if (!TextUtils.isEmpty(addr)) {
                                    address = addr;
                                }
                            }
                        });
            }
        }
    }


    /**
     * @Description: 完成
     */
    private void handleOkResult() {
        // Returns whatever the fields hold, so a coordinate that was never given or picked comes
        // back as 999.
        Intent intent = new Intent();
        intent.putExtra("lon", longitude);
        intent.putExtra("lat", latitude);
        intent.putExtra("addr", address);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    private void handleCancel() {
        // Sets no result data; the caller gets only RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.lyLongitude)
    void toPickLon() {
        // The picker opens at the current value and reports the choice through onValueChooseed,
        // because this activity is passed as its listener.
        new LocationNewPicker(PlantLocationActivity.this, LocationNewPicker.Type.LON, longitude, this).show();
    }

    @OnClick(R.id.lyLatitude)
    void toPickLat() {
        new LocationNewPicker(PlantLocationActivity.this, LocationNewPicker.Type.LAT, latitude, this).show();
    }

    @OnClick(R.id.btnComplete)
    void onSave() {
        handleOkResult();
    }

    @Override
    public void onValueChooseed(
            LocationNewPicker.Type type
            , String value) {
        // The picker's string is converted to decimal and stored, then both coordinates are pushed
        // to the map; a converted 999 leaves the field unchanged but the map is still sent the
        // current pair.
        switch (type) {
            case LON:
                updateLongitude(PlantGeoUtil.convertToDecimalByStringNew(value));
                updateMapWithNewLocation(latitude, longitude);
                break;
            case LAT:
                updateLatitude(PlantGeoUtil.convertToDecimalByStringNew(value));
                updateMapWithNewLocation(latitude, longitude);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != mWebView) {
            mWebView.onResume();
            // WebView pauseTimers and resumeTimers act on every WebView in the process, not only
            // this one.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != mWebView) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mWebView) {
            // Releases the WebView once the activity is being destroyed.
            mWebView.destroy();
        }
    }

    @Override
    public void onBackKey() {
        // Back first steps through the WebView's page history; the activity closes as cancelled
        // only when no earlier page remains.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            handleCancel();
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * 定位
     */
    private void doLocation(final boolean shouldPostToMapView) {
        LocationHelper
                .locObservable(mPActivity, false, false)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {

                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                            latitude = aMapLocation.getLatitude();
                            longitude = aMapLocation.getLongitude();

                            if (shouldPostToMapView) {
                                updateMapWithNewLocation(latitude, longitude);
                            }
                        } else {
                            if (NavigationHelper.isLocationEnabled(mPActivity)) {
                                ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.plantlocationactivity_13));
                            } else {
                                ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.gps_disabled_tips));
                            }
                        }
                    }
                });
    }
}
